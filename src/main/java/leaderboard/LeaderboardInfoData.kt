/*
 * Immutable leaderboard summary with value equality over its name, count and two date strings. A
 * companion lazily builds a shared key table and XOR-decodes strings against it. toString joins
 * the four values with the companion labels.
 */
package leaderboard

import com.netflix.games.leaderboards.internal.LeaderboardInfo

class LeaderboardInfoData(
    override val leaderboardName: String?,
    override val count: Int,
    override val nextStartDate: String?,
    override val startDate: String?
) : LeaderboardInfo {

    override fun toString(): String {
        return buildString {
            append(toStringPrefix)
            append(leaderboardName)
            append(toStringNameLabel)
            append(count)
            append(toStringCountLabel)
            append(nextStartDate)
            append(toStringStartDateLabel)
            append(startDate)
            append(')')
        }
    }

    override fun hashCode(): Int {
        // Nullable fields hash to 0, so a null name or null dates still give a defined hash that
        // agrees with equals.
        var result = leaderboardName?.hashCode() ?: 0
        result = 31 * result + count
        result = 31 * result + (nextStartDate?.hashCode() ?: 0)
        result = 31 * result + (startDate?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaderboardInfoData) return false

        if (leaderboardName != other.leaderboardName) return false
        if (count != other.count) return false
        if (nextStartDate != other.nextStartDate) return false
        if (startDate != other.startDate) return false

        return true
    }

    companion object {
        private val toStringCountLabel: String = ""
        private val toStringStartDateLabel: String = ""
        @JvmField
        var keyTable: CharArray? = null
        private val toStringPrefix: String = ""
        private val toStringNameLabel: String = ""

        // Decodes a string by XOR-ing each char with a lazily generated key table
        @JvmStatic
        fun decrypt(encrypted: String): String {
            // Each build is deterministic, so concurrent first calls that both build the table end
            // with identical contents.
            if (keyTable == null) {
                val table = CharArray(0x7FFF)
                var key = 3
                for (i in table.indices) {
                    key = (key + (key xor i) + 40) % 0x3F
                    table[i] = key.toChar()
                }
                keyTable = table
            }
            // Input longer than the table (0x7FFF chars) indexes past its end and throws
            // ArrayIndexOutOfBoundsException.
            val encryptedChars = encrypted.toCharArray()
            val decryptedChars = CharArray(encrypted.length)
            for (i in encrypted.indices) {
                val keyChar = keyTable!![i].code
                val encryptedChar = encryptedChars[i].code
                // decryptedChars starts as all zero chars, so the sum is just the key char XOR the
                // input char at the same index.
                val sum = decryptedChars[i].code + (keyChar xor encryptedChar)
                decryptedChars[i] = sum.toChar()
            }
            return String(decryptedChars)
        }
    }
}
