/*
 * Represents one cursor-paged slice of leaderboard entries. The two cursors decide whether
 * neighbouring pages exist, and equality and hashing span all three nullable fields.
 */
package com.netflix.games.progression.leaderboards

data class LeaderboardPage(
    val leaderboardEntries: List<LeaderboardEntry>?,
    val startCursor: String?,
    val endCursor: String?
) {
    companion object {
        @JvmField
        var entriesSeparator = LeaderboardEntry.decodeString("")

        @JvmField
        var startCursorSeparator = LeaderboardEntry.decodeString("")

        @JvmField
        var entriesPrefix = LeaderboardEntry.decodeString("")
    }

    /**
     * Null, empty and whitespace-only cursors all mean there is no page, so a startCursor of " "
     * gives false.
     */
    val hasPreviousPage: Boolean
        get() = !startCursor.isNullOrBlank()

    val hasNextPage: Boolean
        get() = !endCursor.isNullOrBlank()

    override fun hashCode(): Int {
        // A null list hashes to 0 while an empty list hashes to 1, and equals also keeps them
        // distinct, so a page with null entries never equals one with emptyList().
        var result = leaderboardEntries?.hashCode() ?: 0
        result = 31 * result + (startCursor?.hashCode() ?: 0)
        result = 31 * result + (endCursor?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaderboardPage) return false

        if (leaderboardEntries != other.leaderboardEntries) return false
        if (startCursor != other.startCursor) return false
        if (endCursor != other.endCursor) return false

        return true
    }

    override fun toString(): String {
        return "$entriesPrefix$leaderboardEntries$entriesSeparator$startCursor$startCursorSeparator$endCursor"
    }


}
