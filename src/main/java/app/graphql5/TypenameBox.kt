/*
 * Holds one required typename string and renders it as a decoded prefix, then the value, then a
 * closing parenthesis, through StringJoiner.
 */
package app.graphql5

import util.StringJoiner

data class TypenameBox(val typename: String) {
            companion object {
                lateinit var openPrefixText: String
                lateinit var typenameNullMessage: String

                init {
                    initStrings(false)
                }

                /**
                 * Passing true performs a plain decoding pass first and then assigns both fields
                 * once more.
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
