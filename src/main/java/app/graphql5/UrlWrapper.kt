/*
 * Wraps a nullable URL string and prints it as the companion's prefix, then the URL, then a
 * closing parenthesis; a null url prints as the text null.
 */
package app.graphql5

data class UrlWrapper (
    val url: String?
) {
    override fun toString(): String {
        return buildString {
            append("${Url.toStringPrefix}$url)")
        }
    }

    companion object Url {
        init {
            initToStringPrefix(false)
        }

        lateinit var toStringPrefix: String

        @JvmStatic
        fun initToStringPrefix(forceInit: Boolean) {
            // With true, this first calls itself with false and then assigns the prefix again, so
            // the recursion stops after one level.
            if (forceInit){
                initToStringPrefix(false)
            }
            toStringPrefix = StringDecoder2.decode("")
        }
    }
}
