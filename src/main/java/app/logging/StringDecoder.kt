/*
 * Turns a string into another of the same length by XOR-ing each character with a table entry at
 * the same index. The table is built once, on the first decode call, and reused by every later
 * call.
 */
package app.logging

object StringDecoder {
    @JvmField
    var lookupTable: CharArray? = null

    fun decode(s: String): String {
        // The table is filled on the first call only; later calls reuse the filled table.
        if (lookupTable == null) {
            lookupTable = CharArray(Short.Companion.MAX_VALUE.toInt())
            decryptTable(lookupTable!!)
        }
        val result = CharArray(s.length)
        for (i in s.indices) {
            // Index i of the input pairs with table slot i, so an input longer than the table's
            // 32767 slots throws IndexOutOfBoundsException.
            result[i] = (s[i].code xor lookupTable!![i].code).toChar()
        }
        return String(result)
    }

    private fun decryptTable(table: CharArray) {
        var i = 3
        for (j in 0 until Short.Companion.MAX_VALUE.toInt()) {
            // Each entry is a remainder mod 63, so it lies in 0..62, and it also becomes i for the
            // next slot; the whole table depends only on the starting value 3.
            table[j] = ((i + (i xor j) + 66) % 63).also { i = it }.toChar()
        }
    }
}
