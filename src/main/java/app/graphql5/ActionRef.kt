/*
 * Holds a __typename with a MultiFieldFragmentData and renders both through toString, using label
 * strings that the companion loads from StringsData when the class is first loaded.
 */
package app.graphql5

data class ActionRef(
    val __typename: String,
    val anyAction: MultiFieldFragmentData
) {
    /**
     * Output is prefix, the typename, suffix, the nested action's own toString, then a closing
     * parenthesis.
     */
    override fun toString(): String = StringBuilder(prefix)
        .append(__typename)
        .append(suffix)
        .append(anyAction)
        .append(')')
        .toString()

    companion object {
        internal lateinit var suffix: String
        internal lateinit var actionMessage: String
        internal lateinit var prefix: String
        internal lateinit var typenameMessage: String

        init {
            initStrings(false)
        }

        // Decodes the class's strings; with reset set the load runs twice.
        @JvmStatic
        fun initStrings(reset: Boolean) {
            if (reset) initStrings(false)
            actionMessage = StringsData.decode("")
            prefix = StringsData.decode("")
            typenameMessage = StringsData.decode("")
            suffix = StringsData.decode("")
        }
    }
}
