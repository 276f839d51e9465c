/*
 * Selects a profile with a PIN through the user manager agent and reports the result to a
 * callback. The request waits until the GameUserManager agent is ready. On success, the agent's
 * selectProfile runs, and its completion reports the status together with the agent's current
 * profile. If the agent fails, the callback receives AGENT_FAILED and no profile.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import netflix.lifecycle.StatusCodes

class ProfilePinRepository : IProfilePinRepository {
    override fun selectProfile(
        profileGuid: String?,
        pin: String,
        onResponse: (Status, UserProfile?) -> Unit
    ) {
        // onResponse is reached through either onReady or onFailed, so it is not called before the
        // agent reports ready or failed.
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            object : AgentReadyListener {
                override fun onReady(agent: Agent) {
                    val service = agent as GameUserManager
                    service.selectProfile(
                        profileGuid,
                        pin,
                        object : GameUserManager.UserManagerCallback() {
                            override fun onProfileChangeComplete(
                                status: Status,
                                profileGuid: String?,
                                userGuid: String?,
                                detailedMessage: String?
                            ) {
                                // Base handling runs first. currentProfile is read only after the
                                // change completes, so the reported profile is whatever the
                                // manager holds at that point, including when the status reports a
                                // failure.
                                super.onProfileChangeComplete(
                                    status,
                                    profileGuid,
                                    userGuid,
                                    detailedMessage
                                )
                                onResponse(status, service.currentProfile)
                            }
                        })
                }

                override fun onFailed() {
                    Log.error(
                        ProfilePinViewModel.decrypt(""),
                        ProfilePinViewModel.decrypt("")
                    )
                    // A null profile tells the caller that no selection was made.
                    onResponse(StatusCodes.AGENT_FAILED, null)
                }
            })
    }

    companion object {
        const val TAG = "ProfilePinRepository"
    }
}
