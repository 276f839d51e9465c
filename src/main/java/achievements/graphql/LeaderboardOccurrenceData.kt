/*
 * Apollo query data carrying the previous leaderboard occurrence, which may be null; toString
 * wraps it between a decoded prefix and a closing parenthesis.
 */
package achievements.graphql

import com.apollographql.apollo3.api.Query

public data class LeaderboardOccurrenceData(
    public val ngpLeaderboard_previousOccurrence: ConditionalItem?,
) : Query.Data {
    public override fun toString(): String =
        StringBuilder(occurrencePrefix).append(ngpLeaderboard_previousOccurrence).append(')').toString()

    public companion object {
        private val occurrencePrefix: String = OptionalEntryHolder.decode("")
    }
}
