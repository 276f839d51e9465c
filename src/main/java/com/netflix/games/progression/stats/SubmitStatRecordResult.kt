/*
 * Pairs a submitted StatRecord with its optional AggregatedStat and compares, hashes and prints
 * the pair by value. Its companion also supplies the string decoder that the stats classes in this
 * package call to build their toString text. The decoder fills a shared key table on its first
 * call, and every later call reuses that table.
 */
package com.netflix.games.progression.stats

/**
 * An object representing the result of submitting a [StatRecord].
 */
public data class SubmitStatRecordResult(
    /**
     * The [StatRecord] submitted successfully.
     */
    val submittedStat: StatRecord,

    /**
     * The aggregated stat record associated with [submittedStat], or `null` if there is none.
     */
    val aggregatedStat: AggregatedStat?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubmitStatRecordResult) return false

        if (submittedStat != other.submittedStat) return false
        if (aggregatedStat != other.aggregatedStat) return false

        return true
    }

    override fun hashCode(): Int {
        var result = submittedStat.hashCode()
        // A null aggregatedStat adds 0, so two results with the same submittedStat and no
        // aggregate hash alike.
        result = 31 * result + (aggregatedStat?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "$toStringPrefix$submittedStat$toStringAggregatedSeparator" +
        "$aggregatedStat"

    public companion object {
        @JvmField
        public var keyTable: CharArray? = null

        private val toStringPrefix: String = decryptString("")
        private val toStringAggregatedSeparator: String = decryptString("")

        // XORs each character with a lazily built key table.
        @JvmStatic
        public fun decryptString(encryptedString: String): String {
            // The table lives in the public keyTable field, so assigning another array there
            // changes every later result.
            if (keyTable == null) {
                keyTable = CharArray(32767)
                var prev: Int = 3
                for (i in keyTable!!.indices) {
                    // Each entry is derived from the previous one, and the remainder keeps every
                    // value in 0..62.
                    prev = (prev + prev.xor(i) + 79).rem(63)
                    keyTable!![i] = prev.toChar()
                }
            }
            val encryptedChars = encryptedString.toCharArray()
            val decryptedChars = CharArray(encryptedString.length)
            for (i in encryptedChars.indices) {
                // Output character i is input character i XORed with table entry i; decryptedChars
                // starts zeroed, so += just stores that value.
                decryptedChars[i] += keyTable!![i].code.xor(encryptedChars[i].code)
            }
            return String(decryptedChars)
        }
    }
}
