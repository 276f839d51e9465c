/*
 * Turns encoded literals back into text by XOR-ing each character with a key at the same index.
 */
package profilequery

internal object FetchContinuation {

    // Decodes string literals against a generated XOR key table.
    internal fun decryptStrings(s: String): String {
        if (xorKeys == null) {
            // Built once on first use and cached. The % 63 keeps every key in 0..62.
            xorKeys = CharArray(0x7FFF).apply {
                var state = 0x3
                indices.forEach { index ->
                    state = ((state + (state xor index)) + 0x27) % 63
                    this[index] = state.toChar()
                }
            }
        }
        return String(CharArray(s.length) { (s[it].code xor xorKeys!![it].code).toChar() })
    }

    private var xorKeys: CharArray? = null
}
