/*
 * Immutable page of leaderboard entries bounded by start and end cursors, with flags telling
 * whether more entries exist past either end. The flags stay private and reach callers only
 * through hasMoreAfterEnd and hasMoreBeforeStart. equals and hashCode both cover all five
 * constructor values.
 */
package leaderboard

import com.netflix.games.leaderboards.internal.LeaderboardEntry
import com.netflix.games.leaderboards.internal.LeaderboardPage

class LeaderboardPageData(
    override val startCursor: String?,
    override val endCursor: String?,
    private val moreAfterEnd: Boolean,
    private val moreBeforeStart: Boolean,
    override val leaderboardEntries: List<LeaderboardEntry>
) : LeaderboardPage {

    override fun hasMoreAfterEnd(): Boolean = moreAfterEnd

    override fun hasMoreBeforeStart(): Boolean = moreBeforeStart

    override fun toString(): String {
        // Prints both flags and the entries list, whose text comes from each entry's own toString.
        return buildString {
            append(toStringPrefix)
            append(startCursor)
            append(toStringStartLabel)
            append(endCursor)
            append(toStringEndLabel)
            append(moreAfterEnd)
            append(toStringMoreAfterLabel)
            append(moreBeforeStart)
            append(toStringMoreBeforeLabel)
            append(leaderboardEntries)
            append(')')
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaderboardPageData) return false

        if (startCursor != other.startCursor) return false
        if (endCursor != other.endCursor) return false
        if (moreAfterEnd != other.moreAfterEnd) return false
        if (moreBeforeStart != other.moreBeforeStart) return false
        // List equality compares entries pairwise in order, so the same entries in a different
        // order make two pages unequal.
        if (leaderboardEntries != other.leaderboardEntries) return false

        return true
    }

    override fun hashCode(): Int {
        // Booleans fold in as 1 or 0. For example, null cursors, moreAfterEnd true,
        // moreBeforeStart false and an empty list give 0, 0, 1, 31, then 31*31+1 = 962.
        var result = startCursor?.hashCode() ?: 0
        result = 31 * result + (endCursor?.hashCode() ?: 0)
        result = 31 * result + (if (moreAfterEnd) 1 else 0)
        result = 31 * result + (if (moreBeforeStart) 1 else 0)
        result = 31 * result + leaderboardEntries.hashCode()
        return result
    }

    companion object {
        private val toStringPrefix: String = ""
        private val toStringStartLabel: String = ""
        private val toStringEndLabel: String = ""
        private val toStringMoreAfterLabel: String = ""
        private val toStringMoreBeforeLabel: String = ""
    }
}
