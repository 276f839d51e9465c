/*
 * Holds the request id, section cursor, section index and optional entity cursor that together
 * identify one request for more games in a section, with value equality, hashing and a labelled
 * text form. The companion's init block builds the toString labels through decodeString, which
 * fills the shared keyTable on first use. Each other file in this package calls this same
 * decodeString, so whichever call comes first builds the table and later calls reuse it.
 */
package com.netflix.mediaclient.ui.menu

data class FetchMoreGamesBySectionParams(
    val requestId: String,
    val sectionCursor: String,
    val sectionIndex: Int,
    val entityCursor: String?
) {
    override fun hashCode(): Int {
        var result = requestId.hashCode()
        // Folds the fields in declaration order with multiplier 31, a null entityCursor adding 0;
        // e.g. hashes 1 and 2, index 3 and null give ((1*31+2)*31+3)*31 = 31806.
        return (((((result * 31) + sectionCursor.hashCode()) * 31) + sectionIndex) * 31) + (entityCursor?.hashCode() ?: 0)
    }

    override fun toString(): String {
        val sb = StringBuilder(toStringPrefix).append(this.requestId).append(toStringSectionCursorLabel).append(this.sectionCursor).append(toStringSectionIndexLabel).append(this.sectionIndex).append(toStringEntityCursorLabel)
        // A null entityCursor is appended by StringBuilder as the text null.
        return sb.append(this.entityCursor).append(')').toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FetchMoreGamesBySectionParams) {
            return false
        }
        val other2 = other
        if (this.requestId != other2.requestId) {
            return false
        }
        if (this.sectionCursor != other2.sectionCursor) {
            return false
        }
        if (this.sectionIndex == other2.sectionIndex) {
            return this.entityCursor == other2.entityCursor
        }
        return false
    }

    companion object {
        @JvmField
        var keyTable: CharArray? = null

        private lateinit var toStringPrefix: String
        private lateinit var toStringSectionCursorLabel: String
        private lateinit var toStringSectionIndexLabel: String
        private lateinit var toStringEntityCursorLabel: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reinitialize: Boolean) {
            // A true flag runs a nested pass first, so the labels are assigned twice, each time
            // from the current keyTable.
            if (reinitialize) {
                initStrings(false)
            }
            toStringSectionIndexLabel = decodeString("")
            toStringPrefix = decodeString("")
            toStringSectionCursorLabel = decodeString("")
            toStringEntityCursorLabel = decodeString("")
        }

        // XORs each character with a lazily generated key table.
        @JvmStatic
        fun decodeString(s: String): String {
            var key = 3
            if (keyTable == null) {
                keyTable = CharArray(32767)
                for (index in 0 until 32767) {
                    // Each entry derives from the previous key, starting at 3, and the sum is
                    // never negative, so the modulo keeps every entry in 0..62.
                    key = (key + (key xor index) + 33) % 63
                    keyTable!![index] = key.toChar()
                }
            }
            val table = keyTable!!
            val result = CharArray(s.length)
            val chars = s.toCharArray()
            for (index in 0 until s.length) {
                // result starts zero-filled, so each output char is the input char xor the table
                // entry at the same position, and decoding twice returns the input; input longer
                // than 32767 chars indexes past the table and throws
                // ArrayIndexOutOfBoundsException.
                result[index] = (result[index].code + (chars[index].code xor table[index].code)).toChar()
            }
            return String(result)
        }
    }
}
