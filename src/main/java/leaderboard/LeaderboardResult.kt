/*
 * Pairs a leaderboard status with the page that came with it, if any, and gives value equality
 * over both.
 */
package leaderboard

import com.netflix.games.leaderboards.internal.LeaderboardStatus

class LeaderboardResult(
    val status: LeaderboardStatus,
    val page: LeaderboardPageData?
) {

    override fun hashCode(): Int {
        var result = status.hashCode()
        // A null page hashes to 0. A present page uses LeaderboardPageData's field-based hash,
        // which agrees with the equality check below.
        result = 31 * result + (page?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "$toStringPrefix$status$toStringPageLabel$page)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaderboardResult) return false
        if (status != other.status) return false
        if (page != other.page) return false
        return true
    }

    companion object {
        private val toStringPrefix: String = ""
        private val toStringPageLabel: String = ""
    }
}
