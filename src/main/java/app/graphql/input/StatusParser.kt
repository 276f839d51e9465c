package app.graphql.input

import kotlin.jvm.internal.DefaultConstructorMarker

class StatusParser private constructor() {
  constructor(marker: DefaultConstructorMarker?) : this()

  // Values that match no entry map to the fallback entry.
  fun fromRawValue(rawValue: String): Status2 {
    for (it in Status2.entries) {
      if (it.rawValue == rawValue) {
        return it
      }
    }
    return Status2.UNRECOGNIZED
  }
}
