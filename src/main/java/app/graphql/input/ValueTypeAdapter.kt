/*
 * Resolves raw strings to ValueType constants through their rawValue, defaulting to
 * ValueType.UNKNOWN__ when nothing matches, and hands out ValueType's EnumType.
 */
package app.graphql.input

import com.apollographql.apollo3.api.EnumType

object ValueTypeAdapter {
  private lateinit var rawValueName: String

  init {
    initStrings(false)
  }

  fun getEnumType(): EnumType {
    return ValueType.type
  }

  fun fromRawValue(rawValue: String): ValueType {
    return ValueType.values().find { it.rawValue == rawValue } ?: ValueType.UNKNOWN__
  }

  fun initStrings(invert: Boolean) {
    if (invert) initStrings(false)

    rawValueName = StringDecoder3.decode("")
  }
}
