package app.graphql.input

import kotlin.jvm.internal.DefaultConstructorMarker

class DirectionParser private constructor() {
  constructor(marker: DefaultConstructorMarker?) : this()

  // Values that match no entry map to the fallback entry.
  fun fromRawValue(rawValue: String): Direction {
    for (it in Direction.entries) {
      if (it.rawValue == rawValue) {
        return it
      }
    }
    return Direction.UNRECOGNIZED
  }
}
