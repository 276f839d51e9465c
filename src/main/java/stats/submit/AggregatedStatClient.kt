/*
 * Fetches one aggregated stat by name through a blocking GraphQL query and turns the response into
 * a NetflixResult that carries either an AggregatedStat or an error code. The code is chosen from
 * the response's type name. Failures are mapped separately: network exceptions, errors whose
 * extension entry matches a configured value, and everything else. The companion's decodeString
 * and its shared character table also supply the text constants used by the query-constant objects
 * in this package.
 */
package stats.submit

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.progression.stats.AggregatedStat
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.runBlocking
import operations.AggregatedStatRequest
import achievements.graphql.MaybeNodeWrapper
import types.AggregatedStatSuccessType
import types.StatLookupErrorType
import types.StatQueryErrorType

class AggregatedStatClient(val userAgent: UserAgent) {

    companion object {
        /**
         * Shared by all callers. It stays null until the first decodeString call, which fills it
         * once with 32767 entries that every later call reuses.
         */
        @JvmField
        var xorKey: CharArray? = null

        // Decodes an obfuscated string by XOR-ing it with a lazily generated key table.
        fun decodeString(value: String): String {
            // Seed for the table generator; it is only read when the table is being built.
            var index = 3
            if (xorKey == null) {
                xorKey = CharArray(32767)
                for (i in 0 until 32767) {
                    // Each entry depends on the previous entry and its position, and the modulo
                    // keeps every value within 0 to 62.
                    index = (index + (index xor i) + 91) % 63
                    xorKey!![i] = index.toChar()
                }
            }
            // Inputs longer than 32767 characters would index past the table and throw.
            val codedValue = CharArray(value.length)
            val charArray = value.toCharArray()
            for (i in value.indices) {
                // codedValue starts as zero chars, so each output char is the input char XOR the
                // table entry at the same position. Because XOR undoes itself, decoding a result
                // again gives back the input.
                codedValue[i] = (codedValue[i] + charArray[i].code.xor(xorKey!![i].code)).toChar()
            }
            return String(codedValue)
        }
    }

    /**
     * runBlocking holds the calling thread until the query completes.
     */
    fun getAggregatedStat(name: String): NetflixResult<AggregatedStat> {
        return runBlocking {
            // Declared outside the try so the catch block can still inspect the response's errors
            // when dataAssertNoErrors throws.
            var response: ApolloResponse<*>? = null
            try {
                val request = AggregatedStatRequest(name)
                response = userAgent.getGraphQLRepository().query(request)
                // dataAssertNoErrors throws ApolloException when the response has errors or no
                // data, which sends control to the catch block below.
                val maybeNode: MaybeNodeWrapper = response.dataAssertNoErrors as MaybeNodeWrapper
                // A missing aggregatedStat yields a null type name, which falls through to the -1
                // branch.
                return@runBlocking when (maybeNode.aggregatedStat?.__typename) {
                    AggregatedStatSuccessType.type.name -> {
                        val statNode = maybeNode.aggregatedStat!!.details.standardSection
                        // A success type without a standard section is reported as -1 with
                        // noDataMessage.
                        if (statNode != null) {
                            NetflixResult.withData(
                                AggregatedStat(
                                    statNode.statName,
                                    statNode.aggregatedValue
                                )
                            )
                        } else {
                            NetflixResult.withError(-1, AggregatedStatQuery.noDataMessage)
                        }
                    }
                    StatLookupErrorType.type.name -> {
                        NetflixResult.withError(-3001)
                    }
                    StatQueryErrorType.type.name -> {
                        NetflixResult.withError(-3002)
                    }
                    else -> {
                        NetflixResult.withError(-1)
                    }
                }
            } catch (e: ApolloException) {
                when {
                    e is ApolloNetworkException -> return@runBlocking NetflixResult.withError(
                        -7
                    )
                    // The query returned but carried errors. The code is -8 only when some error's
                    // extension at errorCodeKey equals successCodeValue; otherwise it is -1.
                    response != null && response.hasErrors() -> {
                        val statAnnotation = response.errors?.firstOrNull {
                            it.extensions?.get(AggregatedStatQuery.errorCodeKey) == AggregatedStatQuery.successCodeValue
                        }
                        return@runBlocking if (statAnnotation != null) {
                            NetflixResult.withError(-8)
                        } else {
                            NetflixResult.withError(-1)
                        }
                    }
                    else -> {
                        return@runBlocking NetflixResult.withError(-1)
                    }
                }
            }
        }

    }
}
