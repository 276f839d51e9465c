/*
 * Holds an optional ImageNode and prints it after a prefix and before a closing parenthesis; the
 * companion's init assigns that prefix before any toString can read it.
 */
package app.graphql5

data class IconWrapper (
    val icon: ImageNode?
) {
    override fun toString(): String {
        return "${Icon.toStringPrefix}$icon)"
    }

    companion object Icon {
        init {
            initToStringPrefix(false)
        }

        lateinit var toStringPrefix: String

        @JvmStatic
        fun initToStringPrefix(forceInit: Boolean) {
            if (forceInit){
                initToStringPrefix(false)
            }
            toStringPrefix = StringDecoder2.decode("")
        }
    }
}
