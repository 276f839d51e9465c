/*
 * Requests a fresh token for the stored account token over GraphQL and turns the reply into calls
 * on the NodeBody callback. refresh() runs the query on an IO coroutine and hands the authToken
 * field to handleResponse. handleResponse branches on the result's GraphQL type name. A success
 * passes the token to onTokenReceived, an error reason becomes a NetflixStatus for onError, and
 * anything else becomes TOKEN_RESPONSE_INVALID. Callbacks are invoked from the IO coroutine, not
 * from the thread that called refresh().
 */
package app.account

import achievements.graphql.AuthTokenResponse
import achievements.graphql.QuotientInput
import app.graphql.input.TokenRefreshError
import app.graphql.input.TokenRefreshSuccess
import com.apollographql.apollo3.api.Optional
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import netflix.lifecycle.StatusCodes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AuthStatusReporter(
    val graphQLRepository: GraphQLRepository,
    val accountToken: String,
    val callback: NodeBody
) {

    companion object {
        const val NO_VALUE = 0

        @JvmStatic
        fun handleResponse(statusReporter: AuthStatusReporter, response: AuthTokenResponse?) {
            // The subject is the __typename of the result union. A null response or null result
            // gives null, which matches neither name and falls to the else branch.
            when (response?.result?.__typename) {
                TokenRefreshSuccess.type.name -> {
                    // The success branch needs a token. If it is null, the !! throws. When called
                    // from refresh(), that exception is caught there and reported as
                    // TOKEN_RESPONSE_INVALID.
                    val token = response?.result?.onSuccess?.token!!
                    Log.debug(
                        StringDecoder3.decode(""),
                        StringDecoder3.decode("")
                    )
                    statusReporter.callback.onTokenReceived(token)

                }

                TokenRefreshError.type.name -> {
                    // A missing reason becomes an empty string so the when below still runs. The
                    // reason is compared with two decoded strings, and any other value maps to
                    // TOKEN_REFRESH_FAILED.
                    val reason = response?.result?.onError?.error?.reason ?: ""
                    val status = when (reason) {
                        StringDecoder3.decode("") -> NetflixStatus(StatusCode.TOKEN_REFRESH_REJECTED)
                        StringDecoder3.decode("") -> {
                            NetflixStatus(StatusCode.TOKEN_REFRESH_NOT_ALLOWED)
                        }

                        else -> {
                            NetflixStatus(StatusCode.TOKEN_REFRESH_FAILED)
                        }
                    }
                    Log.debug(
                        StringDecoder3.decode(""),
                        StringDecoder3.decode("") + status
                    )
                    statusReporter.callback.onError(status)
                }

                else -> {
                    Log.error(
                        StringDecoder3.decode(""),
                        StringDecoder3.decode("") + response + StringDecoder3.decode(
                            ""
                        )
                    )
                    statusReporter.callback.onError(StatusCodes.TOKEN_RESPONSE_INVALID)
                }
            }
        }

    }

    fun refresh() {
        // Each call starts its own coroutine in a new IO scope, so refresh() returns at once and
        // the outcome arrives later through callback.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // accountToken is sent as clientTimeStampId. dataAssertNoErrors throws when the
                // response has GraphQL errors or no data, which sends those cases to the catch
                // below.
                handleResponse(this@AuthStatusReporter, graphQLRepository.execute(
                    QuotientInput(
                        clientTimeStampId = Optional.presentIfNotNull(accountToken)
                    )
                ).dataAssertNoErrors.authToken)
            } catch (e: Exception) {
                Log.error(
                    StringDecoder3.decode(""),
                    StringDecoder3.decode("") + e.message + "." + StringDecoder3.decode(
                        ""
                    ) + coroutineContext
                )
                // Any exception lands here and is reported as TOKEN_RESPONSE_INVALID, including
                // one thrown inside handleResponse or by the callback.
                callback.onError(StatusCodes.TOKEN_RESPONSE_INVALID)
            }
        }


    }
}
