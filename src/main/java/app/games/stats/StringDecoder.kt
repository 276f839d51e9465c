/*
 * Turns an encoded string into text using a 32767-entry key table that is built on the first call.
 */
package app.games.stats

/** String decoder utility. */
object StringDecoder {
  lateinit var decodeTable: CharArray

  fun decode(encoded: String): String {
    var k = 3
    if (!::decodeTable.isInitialized) {
      decodeTable = CharArray(32767)
      for (i in 0..32766) {
        k = ((k + (k xor i) + 68) % 63)
        decodeTable[i] = k.toChar()
      }
    }
    // Each output char starts at zero, so it ends up as the encoded char XOR the table entry at
    // the same index; inputs longer than 32767 chars run past the table.
    val chars = CharArray(encoded.length)
    for (i in chars.indices) {
      chars[i] = (chars[i].code + (encoded[i].code xor decodeTable[i].code)).toChar()
    }
    return String(chars)
  }
}
