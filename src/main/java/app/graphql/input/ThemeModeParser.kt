package app.graphql.input

import kotlin.jvm.internal.DefaultConstructorMarker

class ThemeModeParser private constructor() {
  constructor(marker: DefaultConstructorMarker?) : this()

  // Values that match no entry map to the fallback entry.
  fun fromRawValue(rawValue: String): EnumValue {
    for (it in EnumValue.entries) {
      if (it.rawValue == rawValue) {
        return it
      }
    }
    return EnumValue.UNRECOGNIZED
  }
}
