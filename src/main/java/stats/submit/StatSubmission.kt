/*
 * Submits a batch of Stat records as one blocking GraphQL mutation and turns the returned item
 * list into one NetflixResult per submitted stat, in the same order. The mutation input is built
 * once per instance from the stats list. submit sends it with the profile guid and hands the
 * returned items to buildResults. buildResults pairs items with stats by index and falls back to
 * an all-error list when the counts differ. Transport and GraphQL failures are rethrown as
 * StatsException carrying a mapped code.
 */
package stats.submit

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.progression.stats.AggregatedStat
import com.netflix.games.progression.stats.StatsException
import com.netflix.games.progression.stats.SubmitStatRecordResult
import com.netflix.games.progression.stats.db.Stat
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.runBlocking
import mapping.StringDecoder
import achievements.graphql.ItemList
import operations.StatRecordResponse
import operations.SubmitStatRecordRequest
import types.StatLookupErrorType
import types.SubmitStatErrorType
import types.SubmitStatSuccessType
import app.graphql.input.TextRange

/**
 * *
 * This class provides POJO access to the GraphQL [SubmitStatRecordRequest] using the
 * ApolloGraphQL library.
 *
 * @param stats A list of Stat objects to submit for processing
 * @param profileGuid The guid associated with the current user profile
 * @param userAgent Used to access the GraphQL repository
 */
class StatSubmission(val userAgent: UserAgent, val stats: List<Stat>, val profileGuid: String?) : StatSubmitter {

    companion object {
        /**
         * Results are matched to stats purely by index, so the order of statsResult must follow
         * the order of the submitted input.
         */
        internal fun buildResults(statSubmission: StatSubmission, statsResult: List<StatRecordResponse>?): List<NetflixResult<*>> {
            // A null list or any length mismatch cannot be paired. For example, with 3 stats and 2
            // responses the else branch runs and returns StringDecoder.errorResults with code -1.
            return if (statsResult != null && statsResult.size == statSubmission.stats.size) {
                val statResults: MutableList<NetflixResult<SubmitStatRecordResult>> = mutableListOf()
                repeat(statSubmission.stats.size) {
                    when (statsResult[it].__typename) {
                        SubmitStatSuccessType.type.name -> {
                            // The aggregated value is optional: without an image the result still
                            // succeeds, with a null AggregatedStat.
                            val aggregatedStat = statsResult[it].details.image?.let { aggregatedStatNode ->
                                AggregatedStat(aggregatedStatNode.statDefinitionName, aggregatedStatNode.aggregatedStatValue)
                            }
                            statResults.add(
                                NetflixResult.withData(
                                    SubmitStatRecordResult(
                                        StringDecoder.toStatRecord(statSubmission.stats[it]), aggregatedStat
                                    )
                                )
                            )
                        }
                        StatLookupErrorType.type.name -> {
                            // A lookup error becomes -3001 with a message that includes this
                            // stat's player id.
                            statResults.add(NetflixResult.withError(-3001, AggregatedStatClient.decodeString("") + statSubmission.stats[it].playerId + AggregatedStatClient.decodeString("")))
                        }
                        SubmitStatErrorType.type.name -> {
                            // A submit error becomes -3003, also naming the player id.
                            statResults.add(NetflixResult.withError(-3003, AggregatedStatClient.decodeString("") + statSubmission.stats[it].playerId + AggregatedStatClient.decodeString("")))
                        }
                        else -> {
                            // An unrecognised type name is logged, then reported as -1 with the
                            // player id and updatedAt in the message.
                            Log.error(AggregatedStatClient.decodeString(""), AggregatedStatClient.decodeString("") + statsResult[it].__typename)
                            statResults.add(NetflixResult.withError(-1, AggregatedStatClient.decodeString("") + statSubmission.stats[it].playerId + AggregatedStatClient.decodeString("") + statSubmission.stats[it].updatedAt + "}"))
                        }
                    }
                }
                statResults
            } else {
                Log.error(AggregatedStatClient.decodeString(""), AggregatedStatClient.decodeString("") + statsResult?.size + AggregatedStatClient.decodeString("") + statSubmission.stats.size)
                // Provide the correct size list in this contingency return
                StringDecoder.errorResults(-1, statSubmission.stats)
            }
        }
    }

    // Genereate the input list for the GraphQL query
    val input = SubmitStatRecordRequest(
        stats.map {
            // One TextRange per stat, in stats order, which lets buildResults pair responses back
            // by index.
            TextRange(
                text = it.playerId,
                offset = it.updatedAt.toInt(),
                label = it.gameId
            )
        }
    )

    /**
     * *
     * Submit the stats received in the constructor through the GraphQL repository.
     * @return A list of NetflixResults containing the values returned by the GraphQL call
     */
    override fun submit(): List<NetflixResult<*>?> {
        // runBlocking holds the caller until the mutation completes or throws.
        return runBlocking {
            Log.debug(SubmitStatsQuery.logTag, SubmitStatsQuery.logMessage)
            // Each stat is logged on its own before the request is sent.
            stats.forEach {
                Log.debug(SubmitStatsQuery.logTag, it.toString())
            }
            // Kept outside the try so the catch block can read response errors when the mutation
            // returned but dataAssertNoErrors threw.
            var response: ApolloResponse<*>? = null
            try {
                response = userAgent.getGraphQLRepository().mutate(input, profileGuid)
                // dataAssertNoErrors throws when the response has errors, so buildResults only
                // sees responses without errors.
                return@runBlocking buildResults(this@StatSubmission, (response.dataAssertNoErrors as ItemList).items)
            } catch (e: ApolloException) {
                val errorMessage = SubmitStatsQuery.errorPrefixMessage + e.localizedMessage
                Log.error(SubmitStatsQuery.logTag, errorMessage)
                // Same mapping as AggregatedStatClient: network failures give -7. Errors with a
                // matching extension value give -8. Anything else gives -1.
                val errorCode: Int = when {
                    e is ApolloNetworkException -> -7
                    response != null && response.hasErrors() -> {
                        val statAnnotation = response.errors?.firstOrNull {
                            it.extensions?.get(SubmitStatsQuery.errorCodeKey) == SubmitStatsQuery.successCodeValue
                        }
                        if (statAnnotation != null) {
                            -8
                        } else {
                            -1
                        }
                    }
                    else -> -1
                }

                // Unlike AggregatedStatClient, which returns an error result, failures here are
                // thrown. Callers must handle StatsException, which receives the Apollo exception
                // along with the code.
                throw StatsException(errorCode, e)
            }
        }
    }
}
