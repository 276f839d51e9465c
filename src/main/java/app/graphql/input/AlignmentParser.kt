package app.graphql.input

import kotlin.jvm.internal.DefaultConstructorMarker

class AlignmentParser private constructor() {
  constructor(marker: DefaultConstructorMarker?) : this()

  // Values that match no entry map to the fallback entry.
  fun fromRawValue(rawValue: String): Alignment2 {
    for (it in Alignment2.entries) {
      if (it.rawValue == rawValue) {
        return it
      }
    }
    return Alignment2.UNRECOGNIZED
  }
}
