package com.netflix.games.progression.stats

/**
 * An object representing a single stat.
 */
public data class StatRecord(
    /**
     * The name associated with a stat record.
     */
    val name: String,

    /**
     * The value associated with a stat record.
     */
    val value: Int,
) {

    /**
     * Compares [StatRecord]s.
     *
     * @return `true` if they have the same [name] and [value].
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StatRecord) return false

        if (name != other.name) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String = "$toStringPrefix$name$toStringSeparator$value"

    private companion object {
        val toStringPrefix: String = SubmitStatRecordResult.decryptString("")
        val toStringSeparator: String = SubmitStatRecordResult.decryptString("")
    }
}
