/*
 * Immutable leaderboard row that also fills the LeaderboardEntry player field with a Profile built
 * from its GUID and name. Equality and hashing cover the same five constructor values, so equal
 * rows always hash alike.
 */
package leaderboard

import com.netflix.games.leaderboards.internal.LeaderboardEntry
import com.netflix.games.player.profiles.Profile

class LeaderboardEntryData(
    override val position: Int,
    override val rank: Int,
    override val score: Long,
    val playerGuid: String,
    val playerName: String?
) : LeaderboardEntry {

    /**
     * Built once at construction and left out of equals, because it is derived from playerGuid and
     * playerName.
     */
    override val player: Profile = Profile(playerGuid, playerName)

    override fun hashCode(): Int {
        // Folds the fields in with a 31 multiplier in field order. For example, position 1, rank 2
        // and score 5L give 1, then 33, then 31*33+5 = 1028 before the GUID and name are added. A
        // null name adds 0.
        var result = position.hashCode()
        result = 31 * result + rank
        result = 31 * result + score.hashCode()
        result = 31 * result + playerGuid.hashCode()
        result = 31 * result + (playerName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Appends the companion labels between the values in field order and closes with ')'.
        return buildString {
            append(toStringPrefix)
            append(position)
            append(toStringPositionLabel)
            append(rank)
            append(toStringRankLabel)
            append(score)
            append(toStringScoreLabel)
            append(playerGuid)
            append(toStringPlayerGuidLabel)
            append(playerName)
            append(')')
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaderboardEntryData) return false

        if (position != other.position) return false
        if (rank != other.rank) return false
        if (score != other.score) return false
        if (playerGuid != other.playerGuid) return false
        if (playerName != other.playerName) return false

        return true
    }

    companion object {
        private val toStringPrefix: String = ""
        private val toStringPositionLabel: String = ""
        private val toStringRankLabel: String = ""
        private val toStringScoreLabel: String = ""
        private val toStringPlayerGuidLabel: String = ""
    }
}
