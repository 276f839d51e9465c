/*
 * Holds only a __typename and prints it between prefix and a closing parenthesis; both label
 * strings are decoded from StringsData by the companion's init block when the class loads.
 */
package app.graphql5

data class TypenameHolder(
    val __typename: String
) {
    override fun toString(): String = StringBuilder(prefix)
        .append(__typename)
        .append(')')
        .toString()

    companion object {
        internal lateinit var prefix: String
        internal lateinit var typenameMessage: String

        init {
            initStrings(false)
        }

        // Decodes the class's strings; with reset set the load runs twice.
        @JvmStatic
        fun initStrings(reset: Boolean) {
            if (reset) initStrings(false)
            typenameMessage = StringsData.decode("")
            prefix = StringsData.decode("")
        }
    }
}
