/*
 * Transforms a string by XORing each character with the key character at the same position in a
 * generated table. Because XOR undoes itself, applying decrypt twice gives back the input.
 */
package app.navigation

class StringDecoder {
    companion object {
        // Key table, built on first use.
        lateinit var keyTable: CharArray

        @JvmStatic
        fun decrypt(value: String): String {
            // The seed matters only while the table is built. The recurrence keeps every entry in
            // 0..62, and the first entry is (3 + (3 xor 0) + 15) % 63 = 21.
            var seed = 3
            if (!this::keyTable.isInitialized) {
                keyTable = CharArray(0x7fff).apply {
                    for (i in this.indices) {
                        seed = (seed + (seed xor i) + 15) % 63
                        this[i] = (seed).toChar()
                    }
                }
            }
            // Decrypt the string by XORing the value with the key.
            val buffer = CharArray(value.length)
            val input = value.toCharArray()
            // Inputs longer than 0x7fff characters run past keyTable and throw
            // ArrayIndexOutOfBoundsException.
            for (ix in input.indices) {
                // buffer starts out filled with zero chars, so adding the XOR result just stores
                // it.
                buffer[ix] = buffer[ix] + (input[ix].code xor keyTable[ix].code)
            }
            return String(buffer)
        }
    }
}
