/*
 * Turns raw strings into Kind constants by comparing each constant's rawValue, returning UNKNOWN__
 * when nothing matches, and exposes Kind's EnumType.
 */
package app.graphql.input

import com.apollographql.apollo3.api.EnumType

object KindAdapter {
  private lateinit var rawValueName: String

  init {
    initStrings(false)
  }

  fun getEnumType(): EnumType {
    return Kind.type
  }

  fun fromRawValue(rawValue: String): Kind {
    return Kind.values().find { it.rawValue == rawValue } ?: Kind.UNKNOWN__
  }

  fun initStrings(invert: Boolean) {
    if (invert) initStrings(false)

    rawValueName = StringDecoder3.decode("")
  }
}
