/*
 * Broadcast receiver that signs a user in or out without UI. Each broadcast starts a coroutine on
 * the user agent's scope, on the IO dispatcher, and first checks that the platform is ready. It
 * then routes on the intent action. Login builds LoginParams from two string extras and calls
 * loginUser, while logout calls performClientLogout. Both report to a
 * ProcessAuthBroadcastCallback, which picks a profile once login completes.
 */
package com.netflix.mediaclient.service.user

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.GameAppContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Debug receiver that logs in or out without UI, driven by broadcast intents. */
class HeadlessAuthReceiver(private val userAgent: UserAgentImpl) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        userAgent.launch(Dispatchers.IO) {

            // The flag only reflects platform readiness. When it is false, no action is attempted
            // and only a warning is logged.
            val login = NetflixPlatformProvider.getOrCreateNetflixPlatform(
                GameAppContext.getInstance(context)
            ).isReady()
            if (login) {
                val callback = ProcessAuthBroadcastCallback(userAgent)
                when (intent.action) {
                    loginAction -> {
                        // Both extras must be present. A missing one throws NullPointerException
                        // inside the launched coroutine, and no login is attempted.
                        val username = intent.getStringExtra(usernameExtraKey)!!
                        val password = intent.getStringExtra(passwordExtraKey)!!
                        userAgent.loginUser(
                            LoginParams(
                                username,
                                password,
                                null,
                                null,
                                false,
                                0,
                                null,
                                null,
                                2
                            ), callback
                        )
                    }
                    logoutAction -> {
                        // Holds the user agent's monitor so this logout cannot overlap other code
                        // that locks the same object.
                        synchronized(userAgent) {
                            userAgent.performClientLogout(UserAgent.LogoutReason.USER_LOGOUT, callback)
                        }
                    }
                    else -> {}
                }
            } else {
                Log.warn(logTag, loginFailedMessage)
            }
        }
    }

    /**
     * Senders must use these action names and extra keys exactly. Any other action falls through
     * to the empty branch.
     */
    companion object {
        private val logTag = SsoSignInContinuation.decode("")

        private val loginFailedMessage = SsoSignInContinuation.decode("")

        private val logoutAction = SsoSignInContinuation.decode("")

        private val loginAction = SsoSignInContinuation.decode("")

        private val usernameExtraKey = SsoSignInContinuation.decode("")

        private val passwordExtraKey = SsoSignInContinuation.decode("")
    }
}
