package com.netflix.mediaclient.service.user

import android.os.Handler
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignInSucceeded
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.util.PrefsStore
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import app.agent.BaseAgent
import events.AuthEventSink
import events.SignInEventLogger
import graphql.GraphQlRepositoryImpl
import request.RequestContext
import signin.GraphQlSignInRequest
import sso.SsoStoreCallback
import netflix.lifecycle.StatusCodes
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

class SignInCoordinator(handler: Handler,
                        userAgent: UserAgentImpl,
                        requestContext: RequestContext,
                        @JvmField val storeApi: NgpStoreApi,
                        eventSink: SignInEventLogger) :
        AccountDataHandler(handler, userAgent, requestContext) {

    @JvmField
    val authEventSink: AuthEventSink =
        eventSink

    /**
     * Attempt to sign in with a sso token from the store.
     */
    suspend fun signInWithStoredToken(): Status {
        Log.debug(TAG, userId + StringDecoder.decrypt(""))
        val ssoToken = suspendCoroutine<NgpStoreApi.NgpSsoStoreBlob?> { continuation: Continuation<NgpStoreApi.NgpSsoStoreBlob?> ->
            SsoStoreCallback(System.currentTimeMillis(),
                    userId,
                    SsoCallback(continuation))
                    .let(storeApi::readSsoStore)
        }
        if (ssoToken?.ssoToken == null) {
            Log.warnFormat(TAG,
                    StringDecoder.decrypt(""),
                    userId)
            return StatusCodes.FAILURE
        } else {
            Log.debug(TAG,
                    userId
                            + StringDecoder.decrypt("")
                            + StringDecoder.decrypt(""))
            userAgent.session.tracker.mark(StringDecoder.decrypt(""))
            return signInWithToken(ssoToken.ssoToken)
        }
    }

    /**
     * Sign-in graphql request using sso token.
     */
    suspend fun signInWithToken(token: String): Status {
        val appLanguage = userAgent.currentAppLanguage
        val accountData =
            GraphQlSignInRequest(token,
                    appLanguage,
                    ((agent as BaseAgent).graphQLRepository as GraphQlRepositoryImpl),
                    authEventSink)
                    .also { userAgent.session.tracker.mark(StringDecoder.decrypt("")) }
                    .fetchAccount()
        return if (accountData.status == StatusCodes.SUCCESS && accountData.accountData != null) {
            Log.debug(TAG, StringDecoder.decrypt(""))
            val status = handleAccountData(accountData.accountData)
            if (status == StatusCodes.SUCCESS) {
                Log.debug(TAG, userId + StringDecoder.decrypt(""))
                Log.info(TAG, userId + StringDecoder.decrypt(""))
                SignInSucceeded(AuthType.sso).let(Logger::logEvent)
                PrefsStore.putBoolean(userAgent.context, StringDecoder.decrypt(""), true)
                StatusCodes.SUCCESS
            } else {
                Log.error(TAG, userId + StringDecoder.decrypt(""))
                Log.info(TAG, userId + StringDecoder.decrypt("") + status)
                SignedInFailedWithErrors(ErrorDetails(status.statusCode.name,
                            status.statusCode.value.toString(),
                            false,
                            null,
                            null), AuthType.sso)
                        .let(Logger::logEvent)
                status
            }
        } else {
            Log.warn(TAG, userId + StringDecoder.decrypt("") + accountData.status)
            val holder = sessionHolder
            val cleared = StringDecoder.decrypt("")
            Log.debugFormat(TAG, StringDecoder.decrypt(""), holder.currentSession, cleared)
            holder.setSession(null)
            accountData.status
        }
    }

    companion object {
        private val TAG: String
            get() = StringDecoder.decrypt("")
    }
}
