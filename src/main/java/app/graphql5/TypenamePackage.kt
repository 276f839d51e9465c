/*
 * Holds a required typename and an optional package name. Its companion decodes a prefix, a
 * separator and a message from StringsData when it loads, and toString joins them with the values.
 */
package app.graphql5

import util.StringJoiner

data class TypenamePackage(val typename: String, val packageName: String?) {
    companion object {
        lateinit var typenameNullMessage : String
        lateinit var separatorText : String
        lateinit var openPrefixText: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reload: Boolean) {
            if (reload) {
                initStrings(false)
            }
            typenameNullMessage = StringsData.decode("")
            separatorText = StringsData.decode("")
            openPrefixText = StringsData.decode("")
        }
    }

  /**
   * The typename is appended directly, while the possibly null packageName is handed to
   * StringJoiner.join.
   */
  override fun toString(): String = StringJoiner.join(
        StringBuilder(openPrefixText).append(typename)
                                     .append(separatorText),
                                     packageName,
                                     ')')
}
