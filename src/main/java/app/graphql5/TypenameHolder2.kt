/*
 * Holds one required typename and renders it through StringJoiner after a prefix decoded when the
 * companion loads.
 */
package app.graphql5

import util.StringJoiner

data class TypenameHolder2(val typename: String) {
    companion object {
        lateinit var typenameNullMessage : String
        lateinit var openPrefixText: String

        init {
            initStrings(false)
        }

        /**
         * A reload decodes both strings twice, and the values from the second pass are the ones
         * kept.
         */
        @JvmStatic
        fun initStrings(reload: Boolean) {
            if (reload) {
                initStrings(false)
            }
            typenameNullMessage = StringsData.decode("")
            openPrefixText = StringsData.decode("")
        }
    }

  override fun toString(): String = StringJoiner.join(
        StringBuilder(openPrefixText),
                                     typename,
                                     ')')
}
