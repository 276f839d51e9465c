/*
 * Wraps a __typename and a ComponentData entity and prints them via toString; the companion
 * decodes its label strings from StringsData once when the class loads, before any instance can
 * call toString.
 */
package app.graphql5

data class EntityRef(
    val __typename: String,
    val pinotUIEntity: ComponentData
) {
    /**
     * Joins prefix, typename, suffix, the entity's toString and a closing parenthesis.
     */
    override fun toString(): String = StringBuilder(prefix)
        .append(__typename)
        .append(suffix)
        .append(pinotUIEntity)
        .append(')')
        .toString()

    companion object {
        internal lateinit var suffix: String
        internal lateinit var prefix: String
        internal lateinit var pinotUIEntityMessage: String
        internal lateinit var typenameMessage: String

        init {
            initStrings(false)
        }

        // Decodes the class's strings; with reset set the load runs twice.
        @JvmStatic
        fun initStrings(reset: Boolean) {
            if (reset) initStrings(false)
            suffix = StringsData.decode("")
            prefix = StringsData.decode("")
            pinotUIEntityMessage = StringsData.decode("")
            typenameMessage = StringsData.decode("")
        }
    }
}
