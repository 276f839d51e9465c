/*
 * Wraps the GameUserManager agent behind the AuthRepository callbacks and a login-state flow. Each
 * request method first registers an AgentReadyListener with NetflixPlatformProvider, then casts
 * the ready agent to GameUserManager and delegates to it. The result comes back through a
 * UserManagerCallback and is handed to the caller's lambda. If the agent fails to start, the
 * caller gets StatusCodes.FAILED with null or empty data instead. Login state is a lazily built
 * channelFlow that attaches a callback to the manager and detaches it when collection ends.
 */
package com.netflix.mediaclient.ui.auth

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import netflix.lifecycle.StatusCodes

class SdkAuthRepository : AuthRepository {

    /**
     * Returns the same lazy instance on every call, but channelFlow is cold, so each collector
     * runs the producer block again and attaches its own callback to the manager.
     */
    override fun loggedInsStatusFlow(): Flow<Boolean> = _isLoggedInFlow

    override fun fetchLoginConfig(
        onResponse: (Status, NgpLoginConfigurationQuery.Data?) -> Unit
    ) {
        // Nothing is fetched until the agent reports ready, so onResponse is always invoked
        // asynchronously through one of the two listener paths.
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            object : AgentReadyListener {
                override fun onReady(agent: Agent) {
                    ((agent) as GameUserManager).fetchLoginConfig(object :
                        GameUserManager.UserManagerCallback() {
                        override fun onLoginConfigResponse(
                            status: Status,
                            response: NgpLoginConfigurationQuery.Data?,
                        ) {
                            // The base callback runs first, so its behaviour is kept before the
                            // result is forwarded unchanged.
                            super.onLoginConfigResponse(status, response)
                            onResponse(status, response)
                        }
                    })
                }

                override fun onFailed() {
                    Log.error(RecaptchaRequestHandler.decryptString(""), RecaptchaRequestHandler.decryptString(""))
                    // On agent failure the caller receives null data, so any handler must treat a
                    // null response as a possible outcome alongside a FAILED status.
                    onResponse(StatusCodes.FAILED, null)
                }
            }
        )
    }

    // Emits the login state reported by the GameUserManager until the collector goes away.
    private val _isLoggedInFlow by lazy {
        channelFlow {
            // Kept outside the listener so awaitClose can detach the callback later; it stays null
            // if the agent never became ready.
            var gameUserManager: GameUserManager? = null
            val gameUserManagerCallback = object : GameUserManager.UserManagerCallback() {
                override fun onLoginComplete(
                    status: Status,
                    message: String?,
                    uiStyle: String?,
                ) {
                    super.onLoginComplete(status, message, uiStyle)
                    // trySend is used because this callback is not a suspending context, and its
                    // result is ignored; a failed login emits false and a successful one emits
                    // true.
                    trySend(status.succeeded())
                }

                override fun onLogoutComplete(status: Status, message: String?) {
                    super.onLogoutComplete(status, message)
                    // A failed logout emits nothing, so collectors keep the last state they saw.
                    if (status.succeeded()) trySend(false)
                }
            }

            NetflixPlatformProvider.registerAgentReadyListener(
                GameUserManager::class.java,
                object : AgentReadyListener {
                    override fun onReady(agent: Agent) {
                        ((agent) as GameUserManager).also {
                            // The manager is stored before the callback is added, so a close
                            // arriving afterwards always finds something to remove.
                            gameUserManager = it
                            it.addCallback(gameUserManagerCallback)
                        }
                    }

                    // Only logs: the flow emits nothing and stays open until the collector
                    // cancels.
                    override fun onFailed() {
                        Log.error(RecaptchaRequestHandler.decryptString(""), RecaptchaRequestHandler.decryptString(""))
                    }
                }
            )

            // Suspends the producer until the collector cancels or the channel closes, keeping the
            // callback registered for exactly that span.
            awaitClose {
                Log.error(
                    RecaptchaRequestHandler.decryptString(""),
                    RecaptchaRequestHandler.decryptString("") + (gameUserManager != null)
                )
                // The safe call skips removal when onReady never ran, since no callback was ever
                // added then.
                gameUserManager?.removeCallback(gameUserManagerCallback)
            }
        }
    }

    override fun getProfilesList(onResponse: (Status, List<UserProfile>) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            object : AgentReadyListener {
                override fun onReady(agent: Agent) {
                    ((agent) as GameUserManager).allProfiles?.toList().let {
                        // The status on the ready path is always OK, whatever the manager held.
                        onResponse(StatusCodes.OK, it ?: listOf())
                    }
                }

                override fun onFailed() {
                    Log.error(RecaptchaRequestHandler.decryptString(""), RecaptchaRequestHandler.decryptString(""))
                    onResponse(StatusCodes.FAILED, listOf())
                }
            }
        )
    }

    override fun login(loginParams: LoginParams, handleLoginResponse: (Status) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            object : AgentReadyListener {
            override fun onReady(agent: Agent) {
                ((agent) as GameUserManager).login(
                    loginParams,
                    object : GameUserManager.UserManagerCallback() {
                        // This is the only callback override in this method, and it does not call
                        // super; the message and uiStyle are dropped and only the status reaches
                        // the caller.
                        override fun onLoginComplete(
                            status: Status,
                            message: String?,
                            uiStyle: String?,
                        ) {
                             handleLoginResponse(status)
                        }
                    })
            }

            override fun onFailed() {
                Log.error(RecaptchaRequestHandler.decryptString(""), RecaptchaRequestHandler.decryptString(""))
                handleLoginResponse(StatusCodes.FAILED)
            }
        })
    }

    override fun refreshProfiles(onResponse: (Status) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            object : AgentReadyListener {
                override fun onReady(agent: Agent) {
                    ((agent) as GameUserManager)
                        .refreshProfiles(object : GameUserManager.UserManagerCallback() {
                            // Only the status is forwarded; callers must read the updated profiles
                            // separately, for example through getProfilesList.
                            override fun onRefreshProfilesComplete(status: Status) {
                                super.onRefreshProfilesComplete(status)
                                onResponse(status)
                            }
                        })
                }

                override fun onFailed() {
                    Log.error(RecaptchaRequestHandler.decryptString(""), RecaptchaRequestHandler.decryptString(""))
                    onResponse(StatusCodes.FAILED)
                }
            }
        )
    }

    override fun selectProfile(
        profileGuid: String?,
        pin: String,
        onResponse: (Status, UserProfile?) -> Unit
    ) {
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            object : AgentReadyListener {
                // The manager is captured here so the completion callback can read its current
                // profile after the change.
                override fun onReady(agent: Agent) {
                    ((agent) as GameUserManager).also { gameUserManager ->
                        gameUserManager.selectProfile(
                            profileGuid,
                            pin,
                            object : GameUserManager.UserManagerCallback() {
                                override fun onProfileChangeComplete(
                                    status: Status,
                                    profileGuid: String?,
                                    message: String?,
                                    uiStyle: String?,
                                ) {
                                    super.onProfileChangeComplete(
                                        status, profileGuid, message, uiStyle)
                                    // This reports the manager's current profile rather than
                                    // looking up profileGuid, so on a failed change the caller may
                                    // get the previous profile or null.
                                    onResponse(status, gameUserManager.currentProfile)
                                }
                            })
                    }
                }

                override fun onFailed() {
                    Log.error(RecaptchaRequestHandler.decryptString(""), RecaptchaRequestHandler.decryptString(""))
                    // As in the other methods, agent failure yields a null profile alongside the
                    // FAILED status.
                    onResponse(StatusCodes.FAILED, null)
                }
            }
        )
    }

    companion object {
        const val TAG = ""
    }
}
