/*
 * Runs one GraphQL query through the repository and turns its payload into a NetflixResult of
 * String. Thrown exceptions map to -7 for network failures and -1 otherwise. Every failure is
 * reported to errorReporter before it is returned.
 */
package profilequery

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import app.access.ErrorReporter
import achievements.graphql.NodeWrapper
import achievements.graphql.RequestData
import app.graphql.input.ImageFragment

class CurrentProfileFetcher(
    private val repository: GraphQLRepository,
    private val errorReporter: ErrorReporter,
) {
    /**
     * The query object is built once and reused for every fetch.
     */
    private val query = RequestData()

    suspend fun fetchProfile(): NetflixResult<String> {
        return try {
            // Apollo's dataAssertNoErrors throws when the response has errors or no data, so those
            // cases end up in the catch block.
            parseResponse(repository.execute(query).dataAssertNoErrors)
        } catch (e: Exception) {
            val code = if (e is ApolloNetworkException) {
                -7
            } else {
                -1
            }
            errorReporter.logError(code, e.message, e.stackTraceToString())
            NetflixResult.withError(code, e.message)
        }
    }

    private fun parseResponse(data: NodeWrapper): NetflixResult<String> {
        val result = data.payload
        // A null payload fails this comparison and falls to the else branch with the fallback
        // message.
        return if (result?.typename == ImageFragment.type.name) {
            val value = result.successResult?.value
            if (value != null) {
                NetflixResult.withData(value)
            } else {
                val message = FetchContinuation.decryptStrings("")
                errorReporter.logError(-1, message, null)
                NetflixResult.withError(-1, message)
            }
        } else {
            val error = result?.errorResult
            // A message from the server's error result wins; otherwise the fixed fallback text is
            // used.
            val message = error?.message ?: FetchContinuation.decryptStrings("")
            errorReporter.logError(-1, message, null)
            NetflixResult.withError(-1, message)
        }
    }
}
