/*
 * Serves the menu's account and device requests by waiting for platform service agents through
 * NetflixPlatformProvider.registerAgentReadyListener and passing each request on to them. Profile
 * operations (logout, listing, selection and refresh) go to GameUserManager. The device ESN comes
 * from the device-auth agent, and auto-login tokens come from a TokenFetcher built on UserAgent.
 * Results return through caller-supplied callbacks, except createAutoLoginToken, which suspends
 * until a listener resumes it. When an agent cannot be reached, every path reports
 * StatusCodes.FAILURE, an empty value or an UNKNOWN token instead of throwing, and the only
 * mutable state is currentProfile.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Context
import app.auth.AuthStatus
import app.auth.StatusToken
import app.auth.TokenFetcher
import logging.LogTagBase
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import app.deviceauth.DeviceAuthAgentImpl
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.PackageInfoUtils
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import netflix.lifecycle.StatusCodes

class MenuSettingsRepository : MenuRepository {

    /**
     * Holds the current profile from the last getProfilesList call. It stays null until that call
     * runs and again after clear, and only this class can write it.
     */
    var currentProfile: UserProfile? = null
        private set

    companion object : LogTagBase(FetchMoreGamesBySectionParams.decodeString("")) {
        const val TAG =
            ""
    }

    // Logs failures of the token-fetching coroutine instead of crashing.
    private val exceptionHandler: CoroutineExceptionHandler
        get() = CoroutineExceptionHandler { _, exception ->
            Log.errorFormat(
                FetchMoreGamesBySectionParams.decodeString(""),
                FetchMoreGamesBySectionParams.decodeString(""),
                exception
            )
        }

    /**
     * Waits for the GameUserManager agent and then asks it to log out. The caller's callback gets
     * the logout status and message, or FAILURE with no message if the agent fails to become
     * ready.
     */
    override fun logout(onResponse: (Status, String?) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            object : AgentReadyListener {
                override fun onReady(agent: Agent) {
                    val agent = agent as GameUserManager
                    agent.logout(object : GameUserManager.UserManagerCallback() {
                        override fun onLogoutComplete(status: Status, message: String?) {
                            // The base callback runs before the caller's callback, so any handling
                            // in UserManagerCallback happens before the caller sees the result.
                            super.onLogoutComplete(status, message)
                            onResponse.invoke(status, message)
                        }
                    })
                }

                override fun onFailed() {
                    Log.error(
                        FetchMoreGamesBySectionParams.decodeString(""),
                        FetchMoreGamesBySectionParams.decodeString(""))
                    onResponse.invoke(StatusCodes.FAILURE, null)
                }
            }
        )
    }

    /**
     * Reports the manager's profiles and current profile, and caches that profile in
     * currentProfile. A null profile collection is still reported as SUCCESS, with an empty list,
     * not as a failure.
     */
    override fun getProfilesList(onResponse: (Status, List<UserProfile>, UserProfile?) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            object : AgentReadyListener {
                override fun onReady(agent: Agent) {
                    val agent = agent as GameUserManager
                    // toList gives the caller its own List built from allProfiles. The safe call
                    // leaves profileList null when allProfiles is null.
                    val profileList = agent.allProfiles?.toList()
                    currentProfile = agent.currentProfile

                    if (profileList != null) {
                        onResponse.invoke(StatusCodes.SUCCESS, profileList, agent.currentProfile)
                    } else {
                        // currentProfile was just read from the agent, so both branches report the
                        // same current profile and only the list differs.
                        onResponse.invoke(StatusCodes.SUCCESS, emptyList(), currentProfile)
                    }
                }

                override fun onFailed() {
                    Log.error(
                        FetchMoreGamesBySectionParams.decodeString(""),
                        FetchMoreGamesBySectionParams.decodeString(""))
                    // On failure, currentProfile keeps whatever value it had before.
                    onResponse.invoke(StatusCodes.FAILURE, emptyList(), null)
                }
            }
        )
    }

    /**
     * Asks the manager to switch to profileGuid and passes the pin through unchanged. The caller
     * gets the completion status together with the manager's current profile at that moment.
     */
    override fun selectProfile(
        profileGuid: String?,
        pin: String,
        onResponse: (Status, UserProfile?) -> Unit
    ) {
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            object : AgentReadyListener {
                override fun onReady(agent: Agent) {
                    val agent = agent as GameUserManager
                    agent.selectProfile(profileGuid, pin, object : GameUserManager.UserManagerCallback() {
                        override fun onProfileChangeComplete(
                            status: Status,
                            userId: String?,
                            name: String?,
                            localizedMessage: String?
                        ) {
                            super.onProfileChangeComplete(
                                status,
                                userId,
                                name,
                                localizedMessage
                            )
                            // The profile is read from the agent when the change completes, and
                            // the userId and name arguments are not used. The cached
                            // currentProfile field is not updated here.
                            onResponse.invoke(status, agent.currentProfile)
                        }
                    })
                }

                override fun onFailed() {
                    Log.error(
                        FetchMoreGamesBySectionParams.decodeString(""),
                        FetchMoreGamesBySectionParams.decodeString(""))
                    onResponse.invoke(StatusCodes.FAILURE, null)
                }
            }
        )
    }

    /**
     * Asks the manager to reload its profiles and passes on only the resulting status. The list
     * itself is not returned, so getProfilesList is how the caller reads it and refreshes
     * currentProfile.
     */
    override fun refreshProfiles(onResponse: (Status) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            object : AgentReadyListener {
                override fun onReady(agent: Agent) {
                    val agent = agent as GameUserManager
                    agent.refreshProfiles(object : GameUserManager.UserManagerCallback() {
                        override fun onRefreshProfilesComplete(status: Status) {
                            super.onRefreshProfilesComplete(status)
                            onResponse.invoke(status)
                        }
                    })
                }

                override fun onFailed() {
                    Log.error(
                        FetchMoreGamesBySectionParams.decodeString(""),
                        FetchMoreGamesBySectionParams.decodeString(""))
                    onResponse.invoke(StatusCodes.FAILURE)
                }
            }
        )
    }

    /**
     * Returns a value from decodeString directly, with no agent lookup.
     */
    override fun getNgpUserVersion(): String {
        return FetchMoreGamesBySectionParams.decodeString("")
    }

    override fun getGameAppVersion(context: Context): String {
        // Falls back to an empty string when PackageInfoUtils yields null, so the result is never
        // null.
        return PackageInfoUtils.getVersionName(context) ?: ""
    }

    override fun getEsn(onResponse: (String) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(
            DeviceAuthAgentImpl::class.java,
            object : AgentReadyListener {
                override fun onReady(agent: Agent) {
                    // The listener is registered for DeviceAuthAgentImpl, but the ESN is read
                    // through the DeviceAuthAgent interface's getDeviceIdentity.
                    val agent = agent as DeviceAuthAgent
                    onResponse.invoke(agent.getDeviceIdentity().esn)
                }

                override fun onFailed() {
                    Log.error(
                        FetchMoreGamesBySectionParams.decodeString(""),
                        FetchMoreGamesBySectionParams.decodeString("")
                    )
                    // The callback still fires on failure, with an empty string as the ESN.
                    onResponse.invoke("")
                }
            }
        )
    }

    /**
     * Turns the listener callbacks and TokenFetcher's suspending fetch into one suspend function.
     * The caller stays suspended until the IO coroutine or onFailed resumes the continuation.
     */
    override suspend fun createAutoLoginToken(): StatusToken {
        return suspendCoroutine { continuation ->
            NetflixPlatformProvider.registerAgentReadyListener(
                UserAgent::class.java,
                object : AgentReadyListener {
                    override fun onReady(agent: Agent) {
                        val agent = agent as UserAgent
                        val tokenFetcher = TokenFetcher(agent)
                        // The fetch runs in a new IO-dispatched scope because onReady is a plain
                        // callback and cannot suspend. That scope has no parent job, so cancelling
                        // the caller does not cancel the fetch.
                        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
                            val response = try {
                                tokenFetcher.fetchToken()
                            } catch (e: Exception) {
                                // Resuming with an UNKNOWN token before rethrowing releases the
                                // suspended caller. The rethrown exception then reaches
                                // exceptionHandler, which logs it.
                                continuation.resume(StatusToken(AuthStatus.UNKNOWN, null))
                                throw e
                            }

                            Log.debug(
                                FetchMoreGamesBySectionParams.decodeString(""),
                                FetchMoreGamesBySectionParams.decodeString("") + response
                            )

                            // On success, the fetched StatusToken is returned unchanged as the
                            // result of createAutoLoginToken.
                            continuation.resume(response)
                        }
                    }

                    override fun onFailed() {
                        Log.error(
                            logTag,
                            FetchMoreGamesBySectionParams.decodeString("")
                        )

                        // Without a UserAgent, the caller gets the same UNKNOWN status with a null
                        // token as a failed fetch produces.
                        continuation.resume(StatusToken(AuthStatus.UNKNOWN, null))
                    }
                }

            )
        }
    }

    override fun clear() {
        // Drops the cached profile; the next getProfilesList call sets it again.
        currentProfile = null
    }
}
