/*
 * Handles the server's answer to a logout request. It clears the login-in-progress flag and logs
 * success or a warning. It then logs the user out locally with the stored reason, whatever the
 * server said, and reports StatusCodes.OK to the optional callback in every case.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import app.account.LogoutRequestListener
import netflix.lifecycle.StatusCodes

class LogoutRequestCallback(private val userAgent: UserAgentImpl, private val logoutReason: UserAgent.LogoutReason, private val callback: UserAgentCallback?) : LogoutRequestListener {
    override fun onLogoutRequestDone(message: String?, res: Status) {
        userAgent.loginInProgress.set(false)
        if (res.succeeded()) {
            Log.debug(logTag, infoMessage)
        } else {
            Log.warn(logTag, warnMessage)
        }
        userAgent.logoutWithReason(logoutReason)
        callback?.onLogoutComplete(StatusCodes.OK, null)
    }

    companion object {
        private val infoMessage = SsoSignInContinuation.decode("")

        private val logTag = SsoSignInContinuation.decode("")

        private val warnMessage = SsoSignInContinuation.decode("")
    }
}
