/*
 * Turns raw strings into PinotButton constants by comparing each constant's rawValue, returning
 * UNKNOWN__ when nothing matches, and exposes PinotButton's EnumType.
 */
package app.graphql.input

import com.apollographql.apollo3.api.EnumType

object ItemNodeAdapter {
  private lateinit var rawValueName: String

  init {
    initStrings(false)
  }

  fun getEnumType(): EnumType {
    return PinotButton.type
  }

  fun fromRawValue(rawValue: String): PinotButton {
    return PinotButton.values().find { it.rawValue == rawValue } ?: PinotButton.UNKNOWN__
  }

  fun initStrings(invert: Boolean) {
    if (invert) initStrings(false)

    rawValueName = StringDecoder3.decode("")
  }
}
