/*
 * Pairs a __typename with a StringPairData image and gives them a readable toString; the text
 * pieces come from StringsData, loaded by the companion's init block on class load.
 */
package app.graphql5

data class BasicImageRef(
    val __typename: String,
    val basicImage: StringPairData
) {
    /**
     * Builds prefix, typename, separator, the image's toString and a closing parenthesis in that
     * order.
     */
    override fun toString(): String = StringBuilder(prefix)
        .append(__typename)
        .append(separator)
        .append(basicImage)
        .append(')')
        .toString()

    companion object {
        internal lateinit var typenameMessage: String
        internal lateinit var prefix: String
        internal lateinit var basicImageMessage: String
        internal lateinit var separator: String

        init {
            initStrings(false)
        }

        // Decodes the class's strings; with reset set the load runs twice.
        @JvmStatic
        fun initStrings(reset: Boolean) {
            if (reset) initStrings(false)
            typenameMessage = StringsData.decode("")
            prefix = StringsData.decode("")
            basicImageMessage = StringsData.decode("")
            separator = StringsData.decode("")
        }
    }
}
