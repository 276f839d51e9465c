/*
 * Runs the profile-gate operations (listing profiles, logging out, refreshing and selecting a
 * profile) against the GameUserManager agent and reports each outcome through the caller's lambda.
 * Each method registers its own AgentReadyListener with NetflixPlatformProvider. When the agent is
 * ready, the method casts it and either answers at once or hands off to a UserManagerCallback that
 * forwards the result. When the agent fails, it logs and reports StatusCodes.FAILURE with an empty
 * or null payload. No state is kept between calls.
 */
package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import netflix.lifecycle.StatusCodes

class ProfilesGateRepositoryImpl : ProfilesGateRepository {
  companion object {
    const val TAG: String = ""
  }

  override fun getProfilesList(onResponse: (Status, List<UserProfile>?) -> Unit) {
    NetflixPlatformProvider.registerAgentReadyListener(GameUserManager::class.java,
        object : AgentReadyListener {
          override fun onReady(agent: Agent) {
            val userManager = agent as GameUserManager
            // A null allProfiles becomes an empty list, so on this path callers never receive a
            // null list with OK.
            onResponse.invoke(StatusCodes.OK, userManager.allProfiles?.toList() ?: emptyList())
          }

          override fun onFailed() {
            Log.error(
                ProfilesGateActivity.decodeString(""),
                ProfilesGateActivity.decodeString("")
            )
            // Failure also sends an empty list rather than null, so callers need not null-check
            // the list on either path.
            onResponse.invoke(StatusCodes.FAILURE, emptyList())
          }
        })
  }

  override fun logout(onResponse: (Status, String?) -> Unit) {
    NetflixPlatformProvider.registerAgentReadyListener(GameUserManager::class.java,
        object : AgentReadyListener {
          override fun onReady(agent: Agent) {
            val userManager = agent as GameUserManager
            // The response comes only when GameUserManager invokes onLogoutComplete, not when this
            // call returns.
            userManager.logout(object : GameUserManager.UserManagerCallback() {
              override fun onLogoutComplete(status: Status, message: String?) {
                // The base implementation runs before the caller is notified, keeping whatever the
                // superclass does on completion.
                super.onLogoutComplete(status, message)
                onResponse.invoke(status, message)
              }
            })
          }

          override fun onFailed() {
            Log.error(
                ProfilesGateActivity.decodeString(""),
                ProfilesGateActivity.decodeString("")
            )
            // Here the message is null, whereas a completed logout forwards the manager's message.
            onResponse.invoke(StatusCodes.FAILURE, null)
          }
        })
  }

  override fun refreshProfiles(onResponse: (Status) -> Unit) {
    NetflixPlatformProvider.registerAgentReadyListener(GameUserManager::class.java,
        object : AgentReadyListener {
          override fun onReady(agent: Agent) {
            val userManager = agent as GameUserManager
            userManager.refreshProfiles(object : GameUserManager.UserManagerCallback() {
              override fun onRefreshProfilesComplete(status: Status) {
                super.onRefreshProfilesComplete(status)
                onResponse.invoke(status)
              }
            })
          }

          override fun onFailed() {
            Log.error(
                ProfilesGateActivity.decodeString(""),
                ProfilesGateActivity.decodeString("")
            )
            // Refresh reports only a status, so failure carries no payload at all.
            onResponse.invoke(StatusCodes.FAILURE)
          }
        })
  }

  override fun selectProfile(
    profileGuid: String?, pin: String,
    onResponse: (Status, UserProfile?, String?) -> Unit
  ) {
    NetflixPlatformProvider.registerAgentReadyListener(GameUserManager::class.java,
        object : AgentReadyListener {
          override fun onReady(agent: Agent) {
            val userManager = agent as GameUserManager
            userManager.selectProfile(profileGuid, pin,
                object : GameUserManager.UserManagerCallback() {
                  override fun onProfileChangeComplete(
                    status: Status,
                    userId: String?,
                    profileName: String?,
                    localizedMessage: String?
                  ) {
                    super.onProfileChangeComplete(status, userId, profileName, localizedMessage)
                    // The profile is read from userManager.currentProfile at completion time,
                    // whatever the status, rather than being built from userId or profileName.
                    onResponse.invoke(status, userManager.currentProfile, localizedMessage)
                  }
                })
          }

          override fun onFailed() {
            Log.error(
                ProfilesGateActivity.decodeString(""),
                ProfilesGateActivity.decodeString("")
            )
            // Both the profile and the message are null, so callers must handle a FAILURE with no
            // localized text.
            onResponse.invoke(StatusCodes.FAILURE, null, null)
          }
        })
  }
}
