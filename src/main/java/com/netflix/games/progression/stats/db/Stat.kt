/*
 * Holds one stored stat row for a game, a stat name and a player, with timestamps, a mutable
 * version and a sequence number. It also gives the row value-based equality, hashing and text.
 * equals and hashCode cover the same seven fields, so equal rows hash alike. Because version is a
 * var, changing it alters hashCode, so a Stat already stored in a hash-based set or map can no
 * longer be found under its new hash.
 */
package com.netflix.games.progression.stats.db

public class Stat(

    public val gameId: String,

    public val statName: String,

    public val playerId: String,

    /**
     * Last time the entry was updated
     */
    public val updatedAt: Long,

    /**
     * When the entry was created.
     */
    public val createdAt: Long,

    public var version: Int,

    public val sequence: Long,
) {
    /**
     * Fields appear in declaration order, each joined by the same separator.
     */
    public override fun toString(): String =
        "$toStringPrefix$gameId$toStringSeparator$statName$toStringSeparator$playerId$toStringSeparator" +
            "$updatedAt$toStringSeparator$createdAt$toStringSeparator$version$toStringSeparator$sequence" +
            "$toStringSuffix"

    public override fun hashCode(): Int {
        var result = gameId.hashCode()
        result = 31 * result + statName.hashCode()
        result = 31 * result + playerId.hashCode()
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + createdAt.hashCode()
        // version is already an Int, so it is added directly; its hashCode() would give the same
        // value.
        result = 31 * result + version
        result = 31 * result + sequence.hashCode()
        return result
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Stat) return false

        if (gameId != other.gameId) return false
        if (statName != other.statName) return false
        if (playerId != other.playerId) return false
        if (updatedAt != other.updatedAt) return false
        if (createdAt != other.createdAt) return false
        if (version != other.version) return false
        if (sequence != other.sequence) return false

        return true
    }

    private companion object {
        val toStringSuffix: String = StatsDatabase_Impl.decodeString("")

        val toStringSeparator: String = StatsDatabase_Impl.decodeString("")

        val toStringPrefix: String = StatsDatabase_Impl.decodeString("")
    }
}
