/*
 * Turns an encoded string back into text by XORing each character with the key-table entry at the
 * same index. The first call fills the shared table once, and later calls reuse it.
 */
package app.graphql3

// Decodes strings by XOR with a lazily generated key table.
class FetchContinuation {
    companion object {

         @JvmField
         var keyTable: CharArray? = null

@JvmStatic
fun decode(stringToDecrypt: String): String {
    var lastChar = 3
    val tempKeyTable = if (keyTable == null) {
        keyTable = CharArray(Short.MAX_VALUE.toInt())
        for (i in 0 until Short.MAX_VALUE) {
            // Each entry is derived from the previous entry and its index, and reducing modulo
            // '?'.code keeps every entry below 63.
            lastChar = (lastChar + (lastChar xor i) + 'l'.code) % '?'.code
            keyTable!![i] = lastChar.toChar()
        }
        keyTable!!
    } else {
        keyTable!!
    }
    val stringToDecryptChars = stringToDecrypt.toCharArray()

    val decryptedCharArray = CharArray(stringToDecrypt.length)
    stringToDecryptChars.forEachIndexed { index, char ->
        decryptedCharArray[index] += (char.code xor tempKeyTable[index].code)
    }
    return String(decryptedCharArray)
}
    }

}
