/*
 * Holds one leaderboard row (position, rank, score and Profile) and hosts the string decoder that
 * the leaderboard models use. decodeString builds its key table on the first call and caches it in
 * decodeTable, so later calls from LeaderboardEntry, LeaderboardInfo and LeaderboardPage reuse it.
 * The companion strings here are its outputs.
 */
package com.netflix.games.progression.leaderboards

import com.netflix.games.player.profiles.Profile

data class LeaderboardEntry(
    val position: Int,
    val rank: Int,
    val score: Long,
    val profile: Profile
) {
    companion object {
        @JvmField
        var toStringPrefix = decodeString("")

        @JvmField
        var rankSeparator = decodeString("")

        @JvmField
        var scoreSeparator = decodeString("")

        @JvmField
        var positionSeparator = decodeString("")

        @JvmField
        var profileParamName = decodeString("")

        // XORs each character with a lazily generated key table.
        @JvmStatic
        fun decodeString(s: String): String {
            val charsLength = s.length
            // A new CharArray starts as all zero chars, so the addition below yields just the XOR
            // result.
            val chars = CharArray(charsLength)

            var lastOffset = 3
            var key = decodeTable
            if (key == null) {
                // The table has 0x7FFF entries, so input longer than that would index past it.
                // Each entry is the running offset mod 63, so it lies between 0 and 62.
                val encodeLength = 0x7FFF
                key = CharArray(encodeLength)
                decodeTable = key
                for (i in 0 until encodeLength) {
                    lastOffset = (lastOffset + (lastOffset xor i) + 42) % 63
                    key[i] = lastOffset.toChar()
                }
            }

            val enc = s.toCharArray()
            for (i in 0 until charsLength) {
                // XOR is its own inverse: with a key entry of 10, input code 65 becomes 75, and 75
                // maps back to 65.
                chars[i] = (chars[i].toInt() + (enc[i].toInt() xor key[i].toInt())).toChar()
            }
            return String(chars)
        }

        @JvmField
        var decodeTable: CharArray? = null
    }

    override fun hashCode(): Int {
        var result = position
        result = 31 * result + rank
        result = 31 * result + score.hashCode()
        result = 31 * result + profile.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaderboardEntry) return false

        if (position != other.position) return false
        if (rank != other.rank) return false
        if (score != other.score) return false
        if (profile != other.profile) return false

        return true
    }

    override fun toString(): String {
        return "$toStringPrefix$position$positionSeparator$rank$rankSeparator$score$scoreSeparator$profile"
    }


}
