/*
 * Holds a paging cursor and an optional node, and formats them for toString with prefix and
 * separator strings decoded from StringsData on class load.
 */
package app.graphql5

data class CursorEdge2(
    val cursor: String,
    val node: PinotCarouselSectionWrapper?
) {
    /**
     * A null node is appended as the text null, since StringBuilder.append(Any?) writes that for
     * null.
     */
    override fun toString(): String = StringBuilder(prefix)
        .append(cursor)
        .append(separator)
        .append(node)
        .append(')')
        .toString()

    companion object {
        internal lateinit var prefix: String
        internal lateinit var separator: String
        internal lateinit var cursorMessage: String

        init {
            initStrings(false)
        }

        // Decodes the class's strings; with reset set the load runs twice.
        @JvmStatic
        fun initStrings(reset: Boolean) {
            if (reset) initStrings(false)
            prefix = StringsData.decode("")
            separator = StringsData.decode("")
            cursorMessage = StringsData.decode("")
        }
    }
}
