/*
 * Looks up a status string for a given handle through GraphQL and returns it as a NetflixResult.
 * fetch checks for a current profile, executes a request built from the handle, and passes the
 * payload to mapResult. Apollo exceptions become error results. The flow matches DataFetcher, but
 * mapResult adds a third, failure branch with its own code.
 */
package app.graphql

import achievements.graphql.StatusRequest
import achievements.graphql.TripleFieldData
import androidx.annotation.VisibleForTesting
import app.graphql.input.ConditionalFragmentData
import app.graphql.input.StatusErrorObjectType
import app.graphql.input.StatusFailureObjectType
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent

/**
 * Performs graphql request and returns mapped result
 */
class StatusFetcher(
    private val userAgent: UserAgent,
    handle: String,
) {
    /**
     * Built once from the constructor's handle, so each fetch asks about the same handle.
     */
    private val request = StatusRequest(handle)

    suspend fun fetch(): NetflixResult<String> {
        return try {
            // With no profile, the result is error -3 without a network call.
            if (userAgent.currentProfile == null) {
                // no current profile
                NetflixResult.withError(-3)
            } else {
                mapResult(
                    userAgent.graphQLRepository.execute(
                        request
                    )
                        .dataAssertNoErrors.payload
                )
            }
        } catch (exception: ApolloException) {
            // -7 for network exceptions and -1 for any other Apollo exception.
            val errorCode = when (exception) {
                is ApolloNetworkException -> -7
                else -> -1
            }
            Log.errorWithThrowable(Strings.lookup(""), exception, Strings.lookup(""))
            NetflixResult.withError(errorCode, exception.localizedMessage)
        }
    }

    @VisibleForTesting
    companion object {
        fun mapResult(data: TripleFieldData?): NetflixResult<String> {
            return when (data?.typename) {
                ConditionalFragmentData.type.name -> NetflixResult.withData(data?.successResult!!.value)
                StatusErrorObjectType.type.name -> NetflixResult.withError(-1, data?.errorResult?.description)
                // The failure typename uses -2004, separate from the -1 of the error typename, so
                // callers can tell them apart; a failure message "x" yields withError(-2004, "x").
                StatusFailureObjectType.type.name -> NetflixResult.withError(
                    -2004,
                    data?.failureResult?.message
                )

                else -> {
                    // A null payload or an unlisted typename is logged and returned as -1.
                    Log.error(Strings.lookup(""), Strings.lookup("") + data?.typename + Strings.lookup(""))
                    NetflixResult.withError(-1, Strings.lookup(""))
                }
            }
        }
    }
}
