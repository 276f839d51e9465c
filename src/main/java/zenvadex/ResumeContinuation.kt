/*
 * Decodes strings by XORing them with a key table that is built once on the first call and then
 * reused from the shared field.
 */
package zenvadex

internal object ResumeContinuation {

    var keyTable: CharArray? = null

    // XORs each character with a lazily generated 32767-entry key table
    fun xorWithKeyTable(input: String): String {
        val table = keyTable ?: CharArray(32767).also { nums ->
            keyTable = nums
            var prev = 3
            for (i in 0 until 32767) {
                // The modulo keeps every entry in 0..62. For example, the first step is (3 + 3 +
                // 102) % 63 = 45.
                prev = (prev + (prev xor i) + 102) % 63
                nums[i] = prev.toChar()
            }
        }
        val result = CharArray(input.length)
        val chars = input.toCharArray()
        for (i in input.indices) {
            result[i] = (chars[i].code xor table[i].code).toChar()
        }
        return String(result)
    }
}
