/*
 * Turns an encoded string back into text by XORing each character with the key-table character at
 * the same index. The table is generated on the first call and kept for later calls.
 */
package app.core

object StringDecoder {
    private const val SIZE2 = 32767

    @JvmField
    var decodeTable: CharArray? = null

    @JvmStatic
    fun decode(src: String): String {
        var tmpBaseTemp = 3

        // The key table is built once and shared by every call
        if (decodeTable == null) {
            // Each entry is reduced modulo 63, so XOR only ever changes the low six bits of a
            // character.
            decodeTable = CharArray(SIZE2)
            for (i in 0..<SIZE2) {
                tmpBaseTemp = (tmpBaseTemp + (tmpBaseTemp xor i) + 9) % 63
                decodeTable!![i] = tmpBaseTemp.toChar()
            }
        }

        // The output has the same length as the input; input longer than 32767 characters runs
        // past the table and throws ArrayIndexOutOfBoundsException.
        val decodeBytes = CharArray(src.length)

        val srcBytes = src.toCharArray()
        var i = 0
        val numLen = src.length
        while (i < numLen) {
            val xored = srcBytes[i].code xor decodeTable!![i].code
            decodeBytes[i] = (decodeBytes[i] + xored)
            i++
        }

        val target = String(decodeBytes)

        return target
    }
}
