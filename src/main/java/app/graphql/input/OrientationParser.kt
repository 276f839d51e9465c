/*
 * Maps raw strings to OptionalFieldAdapter2 entries and exposes that type's EnumType descriptor.
 */
package app.graphql.input

import com.apollographql.apollo3.api.EnumType
import kotlin.jvm.internal.DefaultConstructorMarker

class OrientationParser private constructor() {
  constructor(marker: DefaultConstructorMarker?) : this()

  val type: EnumType
    get() = OptionalFieldAdapter2.TYPE

  // Values that match no entry map to the fallback entry.
  fun fromRawValue(rawValue: String): OptionalFieldAdapter2 {
    // Linear scan in entry order with exact, case-sensitive string matching; the first equal entry
    // wins.
    for (it in OptionalFieldAdapter2.entries) {
      if (it.rawValue == rawValue) {
        return it
      }
    }
    return OptionalFieldAdapter2.UNRECOGNIZED
  }
}
