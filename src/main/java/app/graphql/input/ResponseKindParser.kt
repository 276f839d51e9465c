package app.graphql.input

import com.apollographql.apollo3.api.EnumType
import kotlin.jvm.internal.DefaultConstructorMarker

class ResponseKindParser private constructor() {
  constructor(marker: DefaultConstructorMarker?) : this()

  val type: EnumType
    get() = ResponseKind.TYPE

  // Values that match no entry map to the fallback entry.
  fun fromRawValue(rawValue: String): ResponseKind {
    for (it in ResponseKind.entries) {
      if (it.rawValue == rawValue) {
        return it
      }
    }
    return ResponseKind.UNRECOGNIZED
  }
}
