package app.player.profile

/**
 * XOR string decoding utility.
 */
object XorStrings {
    // Key table, built on first use
    @JvmField
    var keyTable: CharArray? = null

    @JvmStatic
    fun decode(encoded: String): String {
        var key = 3  // Initial seed
        val keys = keyTable ?: CharArray(32767).also { table ->
            keyTable = table
            for (i in 0 until 32767) {
                key = (key + (key xor i) + 32) % 63
                table[i] = key.toChar()
            }
        }
        return encoded.mapIndexed { i, char ->
            (char.code xor keys[i].code).toChar()
        }.joinToString("")
    }
}
