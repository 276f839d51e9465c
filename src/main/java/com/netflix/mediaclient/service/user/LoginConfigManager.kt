/*
 * Starts a password login by resetting the shared loginInProgress flag and handing the parameters
 * to a LoginManager. PasswordLoginCallback wraps the caller's listener together with this manager,
 * the retry flag and the parameters, so the result comes back through that wrapper.
 */
package com.netflix.mediaclient.service.user

import app.account.LoginManager
import android.os.Handler
import com.netflix.mediaclient.Log
import app.core2.AgentHost

class LoginConfigManager(handler: Handler, userAgent: UserAgentImpl, agent: AgentHost)
    : AccountDataHandler(handler, userAgent, agent) {

    // Clears any pending login state and starts a new login request
    fun fetchLoginConfig(
        loginParams: LoginParams,
        callback: PasswordLoginListener,
        canRetry: Boolean
    ) {
        val pendingRequestId = serviceProvider.loginInProgress.get()
        // A set flag is only logged, not treated as a reason to stop; the new request always goes
        // ahead.
        if (pendingRequestId) {
            val message = SsoSignInContinuation.decode("") + pendingRequestId
            val tag = SsoSignInContinuation.decode("")
            Log.warn(tag, message)
        }

        val resetReason = SsoSignInContinuation.decode("")
        Log.debug(resetReason, resetReason)
        // The flag is cleared whatever its earlier value, so a request that was still running no
        // longer counts as in progress.
        serviceProvider.loginInProgress.set(false)

        val loginManager = LoginManager(
            serviceProvider.getGraphQLRepository(),
            loginParams,
            PasswordLoginCallback(this, callback, canRetry, loginParams)
        )
        // Nothing is returned; the outcome reaches the listener only through the
        // PasswordLoginCallback built above.
        loginManager.fetchAccount()
    }

    companion object
}
