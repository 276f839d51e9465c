/*
 * Decodes each character by XOR with a lazily built 32767-entry table whose values stay in 0..62,
 * so inputs must not exceed 32767 characters.
 */
package app.zenvadex.sync

object TextCodec {
  private var charTable: CharArray? = null

  fun decode(s: String): String {
  if (charTable == null) {
  charTable = CharArray(32767)
  var k = 3
  for (i in 0 until 32767) {
  k = (k + (k xor i) + 33) % 63
  charTable!![i] = k.toChar()
  }
  }
  val table = charTable!!
  val chars = CharArray(s.length)
  val src = s.toCharArray()
  for (i in 0 until s.length) {
  chars[i] = (chars[i].code + (src[i].code xor table[i].code)).toChar()
  }
  return String(chars)
  }
}
