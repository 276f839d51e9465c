/*
 * Loads the login configuration with a GraphQL query on a background coroutine and reports the
 * outcome through the ConfigCallback. fetchConfig launches the query and catches any exception,
 * while handleConfigResult decides between success and failure from the returned data. Success
 * needs both a configuration and a countries value. Every failure path calls onConfigFailed, and
 * only the exception path also logs a SignedInFailedWithErrors event with the password auth type.
 */
package app.account

import android.content.Context
import netflix.lifecycle.StatusCodes
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginConfigFetcher(
    context: Context,
    private val repository: GraphQLRepository,
    private val callback: ConfigCallback
) {
    /**
     * Two separate cases reach onConfigFailed with LOGIN_CONFIG_FAILED: data present without
     * countries, and missing data or configuration; each logs its own warning first.
     */
    private fun handleConfigResult(data: NgpLoginConfigurationQuery.Data?) {
        val config = data?.ngpLoginConfiguration
        if (data != null && config != null) {
            Log.d(
                StringDecoder.decode(""),
                StringDecoder.decode("") + config
            )
            if (data.countries != null) {
                this.callback.onConfigLoaded(data)
                return
            }
            Log.warn(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            val failure = StatusCodes.LOGIN_CONFIG_FAILED
            this.callback.onConfigFailed(failure)
            return
        }
        Log.warn(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        val missingConfigFailure = StatusCodes.LOGIN_CONFIG_FAILED
        this.callback.onConfigFailed(missingConfigFailure)
    }

    fun fetchConfig() {
        // Each call launches a coroutine in a new scope on the IO dispatcher, so the call returns
        // before the query finishes and the callback runs on an IO thread, not the caller's.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = this@LoginConfigFetcher.repository.query(
                    NgpLoginConfigurationQuery()
                )
                val data = response.data as NgpLoginConfigurationQuery.Data?
                handleConfigResult(data)
            } catch (e: Exception) {
                Log.warn(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") + e.localizedMessage
                )
                val fallbackCode = StatusCode.CONFIG_REQUEST_FAILED
                // Apollo network exceptions become NETWORK_ERROR; any other exception, including a
                // failed cast or one thrown from handleConfigResult or the callback it calls,
                // becomes CONFIG_REQUEST_FAILED.
                val code = if (e is ApolloNetworkException) StatusCode.NETWORK_ERROR else fallbackCode
                val pin: Status = NetflixStatus(code)
                Log.warn(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") + pin
                )
                Logger.INSTANCE.logEvent(
                    SignedInFailedWithErrors(
                        ErrorDetails(pin.statusCode.value.toString(), pin.statusCode.name, null, null, null),
                        AuthType.password
                    )
                )
                callback.onConfigFailed(pin)
            }
        }
    }
}
