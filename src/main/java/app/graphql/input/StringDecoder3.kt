/*
 * Supplies the decode routine that every companion and adapter here calls for its label strings,
 * and also maps raw strings to ItemAdapter constants, falling back to UNKNOWN__.
 */
package app.graphql.input

object StringDecoder3 {
  private lateinit var rawValueName: String

  /**
   * Stays null until the first decode call fills it, and is shared by all later calls.
   */
  var decodeTable: CharArray? = null

  init {
    initStrings(false)
  }

  fun fromRawValue(rawValue: String): ItemAdapter {
    return ItemAdapter.values().find { it.rawValue == rawValue } ?: ItemAdapter.UNKNOWN__
  }

  // Builds the shared key table once, then XORs each character with it.
  fun decode(s: String): String {
    if (decodeTable == null) {
      decodeTable = CharArray(Short.MAX_VALUE.toInt())

      var seed = 3
      for (i in 0 until Short.MAX_VALUE) {
        // With the non-negative terms here, the modulo keeps each entry in 0..62. For example, i=0
        // gives 24 and i=1 gives 4.
        seed = (seed + (seed xor i) + 18) % 63
        decodeTable!![i] = seed.toChar()
      }
    }

    val len = s.length
    val chars = CharArray(len)
    val c = s.toCharArray()

    for (i in 0 until len) {
      chars[i] = (chars[i].code + (c[i].code xor decodeTable!![i].code)).toChar()
    }

    return String(chars)
  }

  fun initStrings(invert: Boolean) {
    if (invert) initStrings(false)

    rawValueName = decode("")
  }
}
