/*
 * Wraps one optional leaderboard field as Query.Data, the result type PlayerLookupQuery declares,
 * with value equality on that field.
 */
package achievements.graphql

import com.apollographql.apollo3.api.Query

class LeaderboardData2(val ngpLeaderboard: ConditionalHolderData?) : Query.Data {
    companion object {
        internal lateinit var toStringPrefix: String

        init {
            initStrings(false)
        }

        // Decodes this class's string constants
        @JvmStatic
        fun initStrings(workCase: Boolean) {
            if (workCase) {
                initStrings(false)
            }
            toStringPrefix = StringDecoder.decode("")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LeaderboardData2) {
            return false
        }
        if (ngpLeaderboard != other.ngpLeaderboard) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A missing leaderboard hashes to 0, and equals treats two null fields as equal, so the
        // two methods agree.
        return ngpLeaderboard?.hashCode() ?: 0
    }

    override fun toString(): String {
        return StringBuilder(toStringPrefix).append(ngpLeaderboard).append(')').toString()
    }
}
