package app.graphql.input

import kotlin.jvm.internal.DefaultConstructorMarker

class SortOrderParser private constructor() {
  constructor(marker: DefaultConstructorMarker?) : this()

  // Values that match no entry map to the fallback entry.
  fun fromRawValue(rawValue: String): SortOrder {
    for (it in SortOrder.entries) {
      if (it.rawValue == rawValue) {
        return it
      }
    }
    return SortOrder.UNRECOGNIZED
  }
}
