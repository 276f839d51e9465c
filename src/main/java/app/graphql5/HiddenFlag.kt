/*
 * Holds one Boolean with value equality and a hash of 1 for true and 0 for false. toString is
 * built from a prefix that the companion loads when it is initialized.
 */
package app.graphql5

class HiddenFlag(
    val hidden: Boolean,
) {
    override fun toString(): String = buildString {
        append(toStringPrefix)
        append(hidden)
        append(')')
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HiddenFlag) return false
        if (this.hidden != other.hidden) return false
        return true
    }

    override fun hashCode(): Int {
        return if (hidden) 1 else 0
    }

    companion object {
        private lateinit var toStringPrefix: String

        // Loads the encoded string used by toString.
        @JvmStatic
        fun initStrings(reload: Boolean) {
            if (reload) initStrings(false)
            toStringPrefix = StringsData.decode("")
        }

        /**
         * Runs when the companion is initialized, so toStringPrefix is set before any toString
         * call reads it.
         */
        init {
            initStrings(false)
        }
    }
}
