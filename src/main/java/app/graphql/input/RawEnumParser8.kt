/*
 * Maps a raw string to the RawEnum8 constant whose rawValue equals it, and returns UNRECOGNIZED
 * when none matches.
 */
package app.graphql.input

class RawEnumParser8 private constructor() {
  /**
   * Scans entries in declaration order with exact, case-sensitive equality, so the first matching
   * constant is returned.
   */
  fun fromRawValue(rawValue: String): RawEnum8 {
    for (enm in RawEnum8.entries) {
      if (enm.rawValue == rawValue) {
        return enm
      }
    }

    return RawEnum8.UNRECOGNIZED
  }

  public companion object {
    private lateinit var rawValueText: String

    public fun initStrings(firstInit: Boolean) {

      if (firstInit) {
        // a true flag runs the decoding once more beforehand
        RawEnumParser8.initStrings(false)
      }

      RawEnumParser8.rawValueText = StringDecoder.decode(
        ""
      )
    }

    init
    {

      initStrings(false)
    }
  }
}
