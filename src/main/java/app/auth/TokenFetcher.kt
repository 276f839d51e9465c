/*
 * Fetches a token by running a GraphQL mutation through the user agent's repository and maps the
 * outcome to a StatusToken. A non-blank token yields TOKEN_FOUND, and a null or blank one yields
 * NO_TOKEN. Any ApolloException is logged and turned into an error status instead of being
 * rethrown.
 */
package app.auth

import achievements.graphql.SubmitMutation
import achievements.graphql.TokenData
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent

class TokenFetcher(val userAgent: UserAgent) {
    val query = SubmitMutation()

    suspend fun fetchToken(): StatusToken {
        // Declared outside try so the catch block can inspect errors on a response that already
        // arrived, when the exception comes from the data assertion rather than from execute.
        var response: ApolloResponse<*>? = null
        return try {
            val repository = userAgent.graphQLRepository
            response = repository.execute(query)
            val data: TokenData = response.dataAssertNoErrors as TokenData
            val token = data.token
            if (!token.isNullOrBlank()) {
                StatusToken(AuthStatus.TOKEN_FOUND, token)
            } else {
                StatusToken(AuthStatus.NO_TOKEN, null)
            }

        } catch (e: ApolloException) {
            val message = "$exceptionMessage${e.localizedMessage}"
            Log.error(exceptionTag, message)
            // A network failure is checked first. GRAPHQL_ERROR needs a received response with at
            // least one error whose extensions entry for the decoded key equals the decoded value.
            // Everything else becomes UNKNOWN.
            val errorStatus = when {
                e is ApolloNetworkException -> AuthStatus.NETWORK_ERROR
                response?.errors?.isEmpty()?.not() == true && response.errors!!.any {
                    it.extensions?.get(StringDecoder.decryptString("")) == StringDecoder.decryptString("")
                } -> {
                    AuthStatus.GRAPHQL_ERROR
                }
                else -> AuthStatus.UNKNOWN
            }
            StatusToken(errorStatus, null)
        }
    }


    companion object {
        private lateinit var exceptionMessage: String
        private lateinit var exceptionTag: String

        init {
            initStrings()
        }

        private fun initStrings() {
            exceptionMessage = StringDecoder.decryptString("")
            exceptionTag = StringDecoder.decryptString("")
        }
    }
}
