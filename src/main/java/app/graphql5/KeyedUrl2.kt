/*
 * Holds an optional url and key and prints them through toString, with prefix and separator
 * strings loaded from StringsData when the class loads.
 */
package app.graphql5

data class KeyedUrl2(
    val url: String?,
    val key: String?
) {
    /**
     * A null url or key shows up as the text null in the output.
     */
    override fun toString(): String = StringBuilder(prefix)
        .append(url)
        .append(separator)
        .append(key)
        .append(')')
        .toString()

    companion object {
        internal lateinit var separator: String
        internal lateinit var prefix: String

        init {
            initStrings(false)
        }

        // Decodes the class's strings; with reset set the load runs twice.
        @JvmStatic
        fun initStrings(reset: Boolean) {
            if (reset) initStrings(false)
            separator = StringsData.decode("")
            prefix = StringsData.decode("")
        }
    }
}
