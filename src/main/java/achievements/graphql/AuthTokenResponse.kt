package achievements.graphql

import com.apollographql.apollo3.api.Mutation

/** The answer to a token refresh (AuthStatusReporter): the new token, or the error that refused it. */
data class AuthTokenResponse(val result: Result?) : Mutation.Data {
    data class Result(val __typename: String, val onSuccess: OnSuccess?, val onError: OnError?)
    data class OnSuccess(val token: String)
    data class OnError(val error: Error)
    data class Error(val reason: String?)
}
