/*
 * Runs the handle-suggestion GraphQL query through the user agent's repository and turns the
 * answer into a HandleStatus. fetch sends the query with the forceRefresh flag under requestKey
 * and passes the handleSuggestion field to toResult, which chooses the status from the result's
 * __typename. Any exception instead produces a failure HandleStatus, whose ErrorKind depends on
 * the exception type and on the GraphQL errors in the response.
 */
package app.graphql

import achievements.graphql.HandleSuggestion
import achievements.graphql.ObjectValue2
import achievements.graphql.HandleSuggestionQuery
import app.graphql.input.PoolExhaustedErrorType
import app.graphql.input.SuggestedHandleType
import app.graphql.input.ThrottledErrorType
import autohandle.ErrorKind
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent

class RepositoryFetcher(
    private val userAgent: UserAgent,
    private val forceRefresh: Boolean,
    private val requestKey: String,
) {
    suspend fun fetch(): HandleStatus {
        // It is declared outside the try so that the catch block can still read the GraphQL errors
        // of a response that arrived but failed the no-errors assertion.
        var response: ApolloResponse<ObjectValue2>? = null
        try {
            val query = HandleSuggestionQuery(forceRefresh)
            response = userAgent.graphQLRepository.query(query, requestKey = requestKey)
            // dataAssertNoErrors throws when the response has errors or no data, which sends such
            // responses to the catch block.
            return toResult(response.dataAssertNoErrors.handleSuggestion)
        } catch (t: Exception) {
            Log.error(HandleStringDecoder.decode(""), HandleStringDecoder.decode("") + t.localizedMessage)
            var errorMsg = HandleStringDecoder.decode("")
            // A network exception maps to SERVER. Otherwise the result is POOL_EXHAUSTED only when
            // some GraphQL error has the matching extension entry; no response, an empty error
            // list or no matching error falls through the elvis to GENERIC_ERROR.
            val errorCode = when {
                t is ApolloNetworkException -> {
                    errorMsg = HandleStringDecoder.decode("")
                    ErrorKind.SERVER
                }
                else -> {
                    response?.errors?.let { errors ->
                        if (errors.isNotEmpty()) {
                            val e = errors.firstOrNull { error ->
                                error.extensions?.get(HandleStringDecoder.decode("")) == HandleStringDecoder.decode("")
                            }
                            if (e != null) {
                                errorMsg = HandleStringDecoder.decode("")
                                ErrorKind.POOL_EXHAUSTED
                            } else null
                        } else null
                    }
                }
            } ?: ErrorKind.GENERIC_ERROR
            // Failures carry no handle and a retry delay of 0.
            return HandleStatus(errorCode, null, 0, errorMsg)
        }
    }

    companion object {
        /**
         * A null result has a null __typename, which matches none of the type names, so it ends in
         * the else branch as UNEXPECTED_TYPE.
         */
        private fun toResult(result: HandleSuggestion?): HandleStatus =
            when (result?.__typename) {
                // Only this branch returns a handle; a missing retryMs becomes 0.
                SuggestedHandleType.type.name -> HandleStatus(
                    ErrorKind.SUCCESS,
                    result?.onNGPPlayer_SuggestedHandle?.handle,
                    result?.onNGPPlayer_SuggestedHandle?.retryMs ?: 0,
                )

                PoolExhaustedErrorType.type.name -> HandleStatus(
                    ErrorKind.POOL_EXHAUSTED,
                    null,
                    errorDescription = result?.onNGPPlayer_HandleSuggestionsPoolExhaustedError?.value,
                )

                ThrottledErrorType.type.name -> HandleStatus(
                    ErrorKind.THROTTLED,
                    null,
                    errorDescription = result?.onNGPPlayer_SuggestHandleThottledError?.value,
                )

                else -> {
                    Log.error(HandleStringDecoder.decode(""), HandleStringDecoder.decode("") + result?.__typename)
                    HandleStatus(ErrorKind.UNEXPECTED_TYPE, null)
                }
            }
    }
}
