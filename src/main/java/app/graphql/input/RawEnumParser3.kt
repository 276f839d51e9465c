/*
 * Maps a raw string to the RawEnum3 constant whose rawValue equals it, and falls back to
 * UNRECOGNIZED for any unknown input.
 */
package app.graphql.input

class RawEnumParser3 private constructor() {
  /**
   * Scans entries in declaration order with exact string equality, so the first constant with a
   * matching rawValue wins.
   */
  fun fromRawValue(rawValue: String): RawEnum3 {
    for (enm in RawEnum3.entries) {
      if (enm.rawValue == rawValue) {
        return enm
      }
    }

    return RawEnum3.UNRECOGNIZED
  }

  public companion object {
    private lateinit var rawValueText: String

    public fun initStrings(firstInit: Boolean) {

      if (firstInit) {
        // a true flag runs the decoding once more beforehand
        RawEnumParser3.initStrings(false)
      }

      RawEnumParser3.rawValueText = StringDecoder.decode(
        ""
      )
    }

    init
    {

      initStrings(false)
    }
  }
}
