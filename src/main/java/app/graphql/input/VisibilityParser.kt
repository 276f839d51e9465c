package app.graphql.input

import kotlin.jvm.internal.DefaultConstructorMarker

class VisibilityParser private constructor() {
  constructor(marker: DefaultConstructorMarker?) : this()

  // Values that match no entry map to the fallback entry.
  fun fromRawValue(rawValue: String): BlobService {
    for (it in BlobService.entries) {
      if (it.rawValue == rawValue) {
        return it
      }
    }
    return BlobService.UNRECOGNIZED
  }
}
