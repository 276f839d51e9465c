package com.netflix.games.progression.stats

/**
 * An object representing an aggregated [StatRecord].
 */
public data class AggregatedStat internal constructor(
    /**
     * The name associated with a [StatRecord].
     */
    val name: String,

    /**
     * The aggregated value associated with a [StatRecord].
     */
    val value: Int,
) {

    /**
     * Compares [AggregatedStat]s.
     *
     * @return `true` if they have the same [name] and [value].
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AggregatedStat) return false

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
