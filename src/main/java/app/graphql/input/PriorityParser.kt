package app.graphql.input

import kotlin.jvm.internal.DefaultConstructorMarker

class PriorityParser private constructor() {
  constructor(marker: DefaultConstructorMarker?) : this()

  // Values that match no entry map to the fallback entry.
  fun fromRawValue(rawValue: String): NodeBody {
    for (it in NodeBody.entries) {
      if (it.rawValue == rawValue) {
        return it
      }
    }
    return NodeBody.UNRECOGNIZED
  }
}
