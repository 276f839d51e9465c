/*
 * Turns an encoded string into plain text by XOR-ing each char with a key table that is built
 * lazily and shared by every call.
 */
package app.auth

object StringDecoder {
    private var keyTable: CharArray? = null

    // Decodes an obfuscated string by XOR-ing each char with a generated key table.
    fun decryptString(encryptedString: String): String {
        if (keyTable == null) {
            // The table is built only on the first call, and each entry stays in 0..62 because of
            // the modulo below.
            keyTable = CharArray(0x07FFF)
            var edi = 0x3
            for (i in 0..0x07FFE) {
                edi = (edi xor i) + (edi + 0x39)
                edi %= 0x3F
                keyTable!![i] = edi.toChar()
            }
        }
        val cstrTable = CharArray(encryptedString.length)
        val eString = encryptedString.toCharArray()
        // Output char j is input char j XOR key entry j, so input length is bounded by the table
        // size. Adding to cstrTable[j], which starts at zero, leaves just the XOR result.
        for (j in eString.indices) {
            val eChar = eString[j]
            val keyChar = keyTable!![j]
            val cstrChar = cstrTable[j]
            cstrTable[j] = cstrChar + (eChar.code xor keyChar.code)
        }
        return cstrTable.concatToString()
    }
}
