/*
 * Describes a leaderboard by name and entry count, with equality and hashing over both fields. Its
 * toString separators come from LeaderboardEntry.decodeString when the companion is initialised.
 */
package com.netflix.games.progression.leaderboards

data class LeaderboardInfo(val name: String, val entryCount: Int) {
    companion object {
        @JvmField
        var toStringPrefix = LeaderboardEntry.decodeString("")

        @JvmField
        var entryCountSeparator = LeaderboardEntry.decodeString("")

        @JvmField
        var nameParamName = LeaderboardEntry.decodeString("")
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + entryCount.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaderboardInfo) return false

        if (name != other.name) return false
        if (entryCount != other.entryCount) return false

        return true
    }

    override fun toString(): String {
        // The name is printed as-is between the prefix and the separator, with no quoting.
        return "$toStringPrefix$name$entryCountSeparator$entryCount"
    }


}
