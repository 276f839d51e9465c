/*
 * Signs the current user in with an SSO token, either read from the shared store or passed in
 * directly. signInWithStoredToken bridges the callback-based store read into a coroutine and, when
 * a token exists, hands it to signInWithToken. That method fetches account data with the GraphQL
 * repository, passes it to handleAccountData and logs a success or failure event. Success also
 * sets a boolean preference, while a failed fetch clears the token held by profileCache.
 */
package com.netflix.mediaclient.service.user

import android.os.Handler
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignInSucceeded
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.util.PrefsStore
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import app.account.AccountFetcher2
import app.core2.AgentHost
import app.deviceauth.SsoStoreCallback
import events.EventSink
import events.EventSinkImpl
import netflix.lifecycle.StatusCodes
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

class SignInCoordinator(handler: Handler,
                        userAgent: UserAgentImpl,
                        requestContext: AgentHost,
                        @JvmField val storeApi: NgpStoreApi,
                        eventSink: EventSinkImpl) :
        AccountDataHandler(handler, userAgent, requestContext) {

    @JvmField
    val authEventSink: EventSink =
        eventSink

    /**
     * Attempt to sign in with a sso token from the store.
     */
    suspend fun signInWithStoredToken(): Status {
        Log.debug(TAG, currentUserId + StringDecoder.decrypt(""))
        // Suspends until the continuation handed to SsoCallback is resumed; the value it resumes
        // with, possibly null, becomes ssoToken.
        val ssoToken = suspendCoroutine<NgpStoreApi.NgpSsoStoreBlob?> { continuation: Continuation<NgpStoreApi.NgpSsoStoreBlob?> ->
            SsoStoreCallback(System.currentTimeMillis(),
                    currentUserId,
                    SsoCallback(continuation))
                    .let(storeApi::readSsoStore)
        }
        // A null blob and a blob with a null token both return SSO_NO_TOKEN without any account
        // request.
        if (ssoToken?.ssoToken == null) {
            Log.warnFormat(TAG,
                    StringDecoder.decrypt(""),
                    currentUserId)
            return NetflixStatus(StatusCode.SSO_NO_TOKEN)
        } else {
            Log.debug(TAG,
                    currentUserId
                            + StringDecoder.decrypt("")
                            + StringDecoder.decrypt(""))
            return signInWithToken(ssoToken.ssoToken!!)
        }
    }

    /**
     * Sign-in graphql request using sso token.
     */
    suspend fun signInWithToken(token: String): Status {
        val appLanguage = serviceProvider.currentAppLanguage
        val accountData =
            AccountFetcher2(token,
                    appLanguage,
                    profileAgent.getGraphQLRepository(),
                    authEventSink)
                    .fetchAccount()
        // Going on needs both a SUCCESS fetch status and non-null account data; otherwise the else
        // branch returns the fetch status unchanged.
        return if (accountData.getStatus() == StatusCodes.SUCCESS && accountData.getAccountData() != null) {
            Log.debug(TAG, StringDecoder.decrypt(""))
            val status = handleAccountData(accountData.getAccountData()!!)
            // The result of handleAccountData, not the fetch status, chooses between the success
            // and failure events and is what this method returns.
            if (status == StatusCodes.SUCCESS) {
                Log.debug(TAG, currentUserId + StringDecoder.decrypt(""))
                Log.info(TAG, currentUserId + StringDecoder.decrypt(""))
                SignInSucceeded(AuthType.sso).let(Logger::logEvent)
                PrefsStore.putBoolean(serviceProvider.context, StringDecoder.decrypt(""), true)
                StatusCodes.SUCCESS
            } else {
                Log.error(TAG, currentUserId + StringDecoder.decrypt(""))
                Log.info(TAG, currentUserId + StringDecoder.decrypt("") + status)
                // The error details carry the status code's name and its numeric value as a
                // string.
                SignedInFailedWithErrors(ErrorDetails(status.statusCode.name,
                            status.statusCode.value.toString(),
                            false,
                            null,
                            null), AuthType.sso)
                        .let(Logger::logEvent)
                status
            }
        } else {
            Log.warn(TAG, currentUserId + StringDecoder.decrypt("") + accountData.getStatus())
            // The current token is logged first, then replaced with null.
            val holder = profileCache
            val cleared = StringDecoder.decrypt("")
            Log.debugFormat(TAG, StringDecoder.decrypt(""), holder.mslToken, cleared)
            holder.updateToken(null)
            accountData.getStatus()
        }
    }

    companion object {
        /**
         * This is a getter, not a stored value, so the tag is decoded again on every access.
         */
        private val TAG: String
            get() = StringDecoder.decrypt("")
    }
}
