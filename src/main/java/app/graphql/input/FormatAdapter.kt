/*
 * Maps a raw string to the Format constant whose rawValue matches it, and falls back to
 * Format.UNKNOWN__ when no constant matches.
 */
package app.graphql.input

object FormatAdapter {
  private lateinit var rawValueName: String

  init {
    initStrings(false)
  }

  fun fromRawValue(rawValue: String): Format {
    return Format.values().find { it.rawValue == rawValue } ?: Format.UNKNOWN__
  }

  fun initStrings(invert: Boolean) {
    if (invert) initStrings(false)

    rawValueName = StringDecoder3.decode("")
  }
}
