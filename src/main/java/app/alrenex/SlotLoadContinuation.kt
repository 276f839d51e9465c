/*
 * Lazily builds one shared character table, then decodes strings for other classes in the package
 * by XORing each character with the table entry at its position.
 */
package app.alrenex

/**
 * Holds the string decoder shared by this package.
 */
internal class SlotLoadContinuation {

    companion object {
        var decodeTable: CharArray? = null

        @JvmStatic
        fun decode(encoded: String): String {
            if (decodeTable == null) {
                decodeTable = CharArray(32767)
                var k = 3
                for (index in 0..32766) {
                    val next = k + (k xor index) + 57
                    k = next % 63
                    decodeTable!![index] = k.toChar()
                }
            }
            val sb = CharArray(encoded.length)
            val charArray = encoded.toCharArray()
            val length = encoded.length
            for (i in 0 until length) {
                // sb starts zero-filled, so each output char is input XOR table at the same index;
                // the table only covers positions 0 to 32766.
                sb[i] = (sb[i].code xor (charArray[i].code xor decodeTable!![i].code)).toChar()
            }
            return String(sb)
        }
    }
}
