/*
 * Turns stored strings into text by XOR-ing each character with a shared key table that is built
 * on first use and reused by later calls.
 */
package app.notifications

internal class GameSessionContinuation {

  companion object {

    @JvmField
    var decodeTable: CharArray? = null

    @JvmStatic
    fun decodeString(encoded: String): String {
      var j = 3
      val t = decodeTable ?: kotlin.run {
        val arr = CharArray(32767)
        decodeTable = arr
        arr.indices.forEach { i ->
          j = j + (j xor i) + 93
          j %= 63
          arr[i] = j.toChar()
        }
        arr
      }
      val size = encoded.length
      val srcChars = encoded.toCharArray()
      val destSize = CharArray(size)
      // Output length equals input length; input longer than the table's 32767 entries would index
      // past it and throw.
      srcChars.indices.forEach { i ->
        destSize[i] = (t[i].code xor srcChars[i].code).toChar()
      }
      return String(destSize)
    }
  }
}
