/*
 * Wraps one LeaderboardEntryWrapper node and prints it inside prefix and a closing parenthesis;
 * the companion's init block decodes its strings from StringsData on class load, before toString
 * can read the lateinit fields.
 */
package app.graphql5

data class NodeWrapper(
    val node: LeaderboardEntryWrapper
) {
    override fun toString(): String = StringBuilder(prefix)
        .append(node)
        .append(')')
        .toString()

    companion object {
        internal lateinit var nodeName: String
        internal lateinit var prefix: String

        init {
            initStrings(false)
        }

        // Decodes the class's strings; with reset set the load runs twice.
        @JvmStatic
        fun initStrings(reset: Boolean) {
            if (reset) initStrings(false)
            nodeName = StringsData.decode("")
            prefix = StringsData.decode("")
        }
    }
}
