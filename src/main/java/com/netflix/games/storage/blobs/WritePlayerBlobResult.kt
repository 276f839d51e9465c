/*
 * Wraps the optional Conflict reported for a blob write. Its companion provides the decoder that
 * the storage blob classes use for their toString text. It matches the stats decoder except for
 * the constant in the key recurrence, so the two key tables already differ at index 0.
 */
package com.netflix.games.storage.blobs

public data class WritePlayerBlobResult(
    /**
     * The conflict reported for the write, or `null` if there is none.
     */
    val conflict: Conflict?,
) {
    public override fun toString(): String = "$toStringPrefix$conflict"

    public companion object {
        @JvmField
        public var keyTable: CharArray? = null

        private val toStringPrefix: String = decryptString("")

        // XORs each character with a lazily built key table.
        @JvmStatic
        public fun decryptString(encryptedString: String): String {
            if (keyTable == null) {
                keyTable = CharArray(32767)
                var prev: Int = 3
                for (i in keyTable!!.indices) {
                    // This is the stats decoder's recurrence with 7 added instead of 79, so every
                    // value still stays within 0..62.
                    prev = (prev + prev.xor(i) + 7).rem(63)
                    keyTable!![i] = prev.toChar()
                }
            }
            val encryptedChars = encryptedString.toCharArray()
            val decryptedChars = CharArray(encryptedString.length)
            for (i in encryptedChars.indices) {
                decryptedChars[i] += keyTable!![i].code.xor(encryptedChars[i].code)
            }
            return String(decryptedChars)
        }
    }
}
