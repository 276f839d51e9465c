/*
 * Completion listener for a password login. It logs the status and hands the result and the
 * current profile to LoginResultDispatcher on the main handler. Only when the login succeeded and
 * a profile is current does it notify the registered listeners that the user is logged in.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status

class LoginWorkflowCallback(private val userAgent: UserAgentImpl, private val callback: UserAgentCallback?) : PasswordLoginListener {
    override fun onPasswordLoginComplete(status: Status) {
        Log.debug(logTag, stateMessagePrefix + status)
        LoginResultDispatcher.dispatch(
            userAgent.mainHandler,
            status,
            userAgent.profileManager.currentProfile,
            callback
        )
        if (status.succeeded() && userAgent.profileManager.currentProfile != null) {
            UserStateBroadcaster.notifyLoggedIn(userAgent.mainHandler, userAgent.listeners)
        }
    }

    companion object {
        private val stateMessagePrefix = SsoSignInContinuation.decode("")

        private val logTag = SsoSignInContinuation.decode("")
    }
}
