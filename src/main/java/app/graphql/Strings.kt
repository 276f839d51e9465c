/*
 * Turns encoded strings into plain text by XOR with a key table that is built lazily and shared by
 * all calls.
 */
package app.graphql

object Strings {
    @JvmField
    var table: CharArray? = null

    /**
     * Decodes an encoded string by XOR-ing each char with a generated key table.
     */
    @JvmStatic
    fun lookup(segment: String): String {
        var state = 3
        if (table == null) {
            table = CharArray(32767)
            for (i in 0 until 32767) {
                // Each entry depends on the previous state and on i, and % 63 keeps every value
                // between 0 and 62.
                state = (state + (state xor i) + 76) % 63
                table!![i] = state.toChar()
            }
        }
        val result = CharArray(segment.length)
        val chars = segment.toCharArray()
        for (i in segment.indices) {
            result[i] = (chars[i].code xor table!![i].code).toChar()
        }
        return String(result)
    }
}
