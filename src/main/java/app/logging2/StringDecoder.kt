/*
 * Reverses a position-dependent XOR, pairing each input character with the key entry at its index.
 * The 32767-entry table is built on the first call and kept in the companion for every later call.
 */
package app.logging2

// Decodes strings by XOR with a lazily generated key table.
class StringDecoder {
    companion object {
        @JvmField
        var keyTable: CharArray? = null

        @JvmStatic
        fun decode(stringToDecrypt: String): String {
            var lastChar: Int = 3
            val tempKeyTable: CharArray
            if (keyTable == null) {
                keyTable = CharArray(Short.MAX_VALUE.toInt())
                for (i in 0 until Short.MAX_VALUE) {
                    // Each entry depends on the previous one and its index. Modulo 63 keeps every
                    // key below 64, so only the low six bits of each character change.
                    lastChar = (lastChar + (lastChar xor i) + 49) % 63
                    keyTable!!.set(i, lastChar.toChar())
                }
                tempKeyTable = keyTable!!
            } else {
                tempKeyTable = keyTable!!
            }

            val decryptedString = CharArray(stringToDecrypt.length)

            stringToDecrypt.toCharArray().forEachIndexed { index, char ->
                decryptedString[index] = ((char.code xor tempKeyTable[index].code) + decryptedString[index].code).toChar()
            }

            return String(decryptedString)
        }
    }
}
