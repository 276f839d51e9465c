package com.netflix.mediaclient.service.user

import app.account.LoginManager
import android.os.Handler
import com.netflix.mediaclient.Log
import core.RequestContext
import repository.GraphQlRepositoryImpl

class LoginConfigManager(handler: Handler, userAgent: UserAgentImpl, agent: RequestContext)
    : AccountDataHandler(handler, userAgent, agent) {

    // Clears any pending login state and starts a new login request
    fun fetchLoginConfig(
        loginParams: LoginParams,
        callback: LoginCallback,
        canRetry: Boolean
    ) {
        val pendingRequestId = userAgent.session.loginState.pendingRequestId
        if (pendingRequestId != null) {
            val message = SsoSignInContinuation.decode("") + pendingRequestId
            val tag = SsoSignInContinuation.decode("")
            Log.warn(tag, message)
        }

        val resetReason = SsoSignInContinuation.decode("")
        userAgent.session.loginState.reset(resetReason)

        val loginManager = LoginManager(
            userAgent.graphQLRepository as GraphQlRepositoryImpl,
            loginParams,
            PasswordLoginCallback(this, callback, canRetry, loginParams)
        )
        loginManager.fetchAccount()
    }

    companion object
}
