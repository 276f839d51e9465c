/*
 * Holds a paging state made of whether another page exists and an optional cursor. It renders that
 * state through StringJoiner, using labels decoded from StringsData when the companion loads.
 */
package app.graphql5

import util.StringJoiner

data class PageInfo3(val hasNextPage: Boolean, val endCursor: String?) {
    companion object {
        lateinit var separatorCursorText : String
        lateinit var openPrefixPageText: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reload: Boolean) {
            if (reload) {
                initStrings(false)
            }
            separatorCursorText = StringsData.decode("")
            openPrefixPageText = StringsData.decode("")
        }
    }

  /**
   * The boolean is appended directly, while the nullable cursor is passed to StringJoiner.join
   * together with the closing parenthesis.
   */
  override fun toString(): String = StringJoiner.join(
        StringBuilder(openPrefixPageText).append(hasNextPage)
                                     .append(separatorCursorText),
                                     endCursor,
                                     ')')
}
