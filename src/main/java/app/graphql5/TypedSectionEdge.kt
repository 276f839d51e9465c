/*
 * Pairs a typename with a section edge record and renders both as text, using a prefix and
 * separator that the companion sets when the class loads.
 */
package app.graphql5

data class TypedSectionEdge(
    val typename: String,
    val pinotSectionEdge: NamedRecord,
) {
    /**
     * Though declared above the companion, this reads fields that are already set, since the
     * companion init runs when the class loads, before any instance exists.
     */
    override fun toString(): String {
        return StringBuilder()
            .append(prefix)
            .append(typename)
            .append(separator)
            .append(pinotSectionEdge)
            .append(')')
            .toString()
    }

    companion object {
        private lateinit var prefix: String
        private lateinit var nullPinotSectionEdgeMessage: String
        private lateinit var nullTypenameMessage: String
        private lateinit var separator: String


        init {
            initStrings()
        }

        fun initStrings(lazy: Boolean = false) {
            if (lazy) {
                initStrings()
            }
            prefix = StringsData.decode("")
            nullPinotSectionEdgeMessage = StringsData.decode("")
            nullTypenameMessage = StringsData.decode("")
            separator = StringsData.decode("")
        }
    }
}
