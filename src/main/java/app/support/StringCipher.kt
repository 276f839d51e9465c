/*
 * Lazily builds its own lookup table and maps input characters through it. Its key step uses a
 * different constant from CrashReportingServiceImpl.decrypt.
 */
package app.support

object StringCipher {
    @JvmField
    var decodeTable: CharArray? = null
    private const val CIPHER_SIZE = 32767

    fun decrypt(input: String): String {
        val table = decodeTable
        if (table == null) {
            val newTable = CharArray(CIPHER_SIZE)
            var key = 3
            for (i in 0 until CIPHER_SIZE) {
                key = (key + (key xor i) + 76) % 63
                newTable[i] = key.toChar()
            }
            decodeTable = newTable
        }

        val result = CharArray(input.length)
        val inputChars = input.toCharArray()

        for (i in input.indices) {
            // Because result starts zero-filled, this equals the input character XOR the table
            // entry at index i. Inputs must not be longer than CIPHER_SIZE.
            result[i] = (result[i].code + (inputChars[i].code xor decodeTable!![i].code)).toChar()
        }

        return String(result)
    }
}
