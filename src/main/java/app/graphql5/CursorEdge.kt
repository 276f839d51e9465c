/*
 * Couples a paging cursor with an optional node and renders them as text from pieces the companion
 * sets when the class loads.
 */
package app.graphql5

data class CursorEdge(
    val cursor: String,

    val node: UiEntityWrapper?,
) {
    companion object {
        lateinit var nullCursorMessage: String
        private lateinit var separator: String
        private lateinit var prefix: String

        init {
            initStrings()
        }

        fun initStrings(lazy: Boolean = false) {
            if (lazy) {
                initStrings()
            }
            nullCursorMessage = StringsData.decode("")
            prefix = StringsData.decode("")
            separator = StringsData.decode("")
        }
    }

    /**
     * A null node appears as the word null, since StringBuilder appends that for a null reference.
     */
    override fun toString(): String {
        return StringBuilder()
            .append(prefix)
            .append(cursor)
            .append(separator)
            .append(node)
            .append(')')
            .toString()
    }
}
