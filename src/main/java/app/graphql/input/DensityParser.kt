package app.graphql.input

import kotlin.jvm.internal.DefaultConstructorMarker

class DensityParser private constructor() {
  constructor(marker: DefaultConstructorMarker?) : this()

  // Values that match no entry map to the fallback entry.
  fun fromRawValue(rawValue: String): Density {
    for (it in Density.entries) {
      if (it.rawValue == rawValue) {
        return it
      }
    }
    return Density.UNRECOGNIZED
  }
}
