/*
 * Looks up EnumFlag constants by rawValue, answering EnumFlag.UNKNOWN__ when no constant matches,
 * and returns EnumFlag's EnumType for callers that need it.
 */
package app.graphql.input

import com.apollographql.apollo3.api.EnumType

object SortOrderAdapter {
  private lateinit var rawValueName: String

  init {
    initStrings(false)
  }

  fun getEnumType(): EnumType {
    return EnumFlag.type
  }

  fun fromRawValue(rawValue: String): EnumFlag {
    return EnumFlag.values().find { it.rawValue == rawValue } ?: EnumFlag.UNKNOWN__
  }

  fun initStrings(invert: Boolean) {
    if (invert) initStrings(false)

    rawValueName = StringDecoder3.decode("")
  }
}
