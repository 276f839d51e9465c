/*
 * Runs a single GraphQL request through the user agent's repository and turns its payload into a
 * NetflixResult of a string. fetch checks for a current profile first, then executes the request
 * and hands the payload to mapResult, which chooses data or error by the payload's typename.
 * Apollo exceptions are caught and turned into error results with a numeric code instead of being
 * thrown.
 */
package app.graphql

import achievements.graphql.ConditionalHolder2
import achievements.graphql.RequestData
import androidx.annotation.VisibleForTesting
import app.graphql.input.FetchErrorObjectType
import app.graphql.input.ImageFragment
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent

/**
 * Fetches result from graphql
 */
class DataFetcher(
    private val userAgent: UserAgent,
) {
    /**
     * Built once per instance and resent unchanged on every fetch call.
     */
    private val request = RequestData()

    suspend fun fetch(): NetflixResult<String> {
        return try {
            // With no profile, the result is error -3 and no request is sent.
            if (userAgent.currentProfile == null){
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
            // Network failures map to -7 and every other Apollo failure maps to -1, so a dropped
            // connection yields withError(-7, its message).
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

        fun mapResult(data: ConditionalHolder2?): NetflixResult<String> {
            return when (data?.typename) {
                ImageFragment.type.name -> NetflixResult.withData(data?.successResult!!.value)
                FetchErrorObjectType.type.name -> NetflixResult.withError(-1, data?.errorResult?.message)
                else -> {
                    // A null payload also lands here, because its typename reads as null.
                    Log.error(Strings.lookup(""), Strings.lookup("") + data?.typename + Strings.lookup(""))
                    NetflixResult.withError(-1, Strings.lookup(""))
                }
            }
        }
    }
}
