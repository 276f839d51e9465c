/*
 * Wraps the optional leaderboard entry of a query result, comparing and hashing by that one field.
 * The companion loads the toString prefix from decode when it is first initialized.
 */
package achievements.graphql

import com.apollographql.apollo3.api.Query

public class LeaderboardData(
    public val leaderboard: OptionalEntryValue?,
): Query.Data {

    /**
     * A null leaderboard is printed as "null" between the prefix and ')'.
     */
    override fun toString(): String = "$toStringPrefix$leaderboard)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaderboardData) return false
        val that = other
        return  leaderboard == that.leaderboard
    }

    override fun hashCode(): Int {
        // Kotlin's Any?.hashCode extension returns 0 here when leaderboard is null, so no explicit
        // null check is needed.
        var result = leaderboard.hashCode()
        return result
    }
    companion object {
        private lateinit var toStringPrefix: String

        // Loads the string used by toString.
        @JvmStatic
        fun initStrings(isNested: Boolean) {
            if (isNested) {
                initStrings(false)
            }
        toStringPrefix = decode("")
        }

        /**
         * Sets toStringPrefix on first access to the companion, before toString can read it.
         */
        init {
            initStrings(false)
        }

    }
}
