/*
 * Maps a raw string to a FirstStringScalar constant by scanning the constants in declaration
 * order, and returns UNRECOGNIZED when nothing matches.
 */
package app.graphql.input

class RawEnumParser2 private constructor() {
  /**
   * Matching is exact, and if two constants share a rawValue the one declared first wins. values()
   * builds a fresh array on every call.
   */
  fun fromRawValue(rawValue: String): FirstStringScalar {
    for (enm in FirstStringScalar.values()) {
      if (enm.rawValue == rawValue) {
        return enm
      }
    }

    return FirstStringScalar.UNRECOGNIZED
  }

  public companion object {
    private lateinit var rawValueText: String

    public fun initStrings(firstInit: Boolean) {

      if (firstInit) {
        // a true flag runs the decoding once more beforehand
        RawEnumParser2.initStrings(false)
      }

      RawEnumParser2.rawValueText = StringDecoder.decode(
        ""
      )
    }

    init
    {

      initStrings(false)
    }
  }
}
