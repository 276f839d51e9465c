/*
 * Carries the ngpLeaderboard result of a Query as Query.Data, compared and hashed by that one
 * nullable field; a null field hashes to 0 and equals another null.
 */
package achievements.graphql

import com.apollographql.apollo3.api.Query

class LeaderboardData3(val ngpLeaderboard: StringWithFragment?) : Query.Data {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaderboardData3) return false
        val that = other
        if (ngpLeaderboard != that.ngpLeaderboard) return false
        return true
    }

    override fun hashCode(): Int {
        return if (ngpLeaderboard != null) ngpLeaderboard.hashCode() else 0
    }

    override fun toString(): String {
        return (toStringPrefix + ngpLeaderboard + ')')
    }

    companion object {
        private lateinit var toStringPrefix: String

        /**
         * Runs when the companion is first loaded, so toStringPrefix is set before toString reads
         * it; otherwise reading that lateinit field would throw.
         */
        init {
            initStrings(false)
        }

        // Decodes the string constants of this class.
        @JvmStatic
        fun initStrings(again: Boolean) {
            if (again) {
                initStrings(false)
            }
            toStringPrefix = OptionalEntryHolder.ql("")
        }
    }
}
