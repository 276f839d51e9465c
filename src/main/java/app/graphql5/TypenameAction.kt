/*
 * Pairs a typename with a MultiFieldFragmentData, comparing and hashing both. toString writes a
 * loaded prefix, the typename, a separator, the fragment's own toString and then a closing
 * parenthesis.
 */
package app.graphql5

class TypenameAction(
    val typename: String,
    val anyAction: MultiFieldFragmentData,
) {
    override fun toString(): String = buildString {
        append(toStringPrefix)
        append(typename)
        append(toStringSeparator)
        append(anyAction)
        append(')')
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypenameAction) return false
        if (this.typename != other.typename) return false
        if (this.anyAction != other.anyAction) return false
        return true
    }

    override fun hashCode(): Int {
        var result = typename.hashCode()
        // For example, typename hash 4 and anyAction hash 5 give 31 * 4 + 5 = 129.
        result = 31 * result + anyAction.hashCode()
        return result
    }

    companion object {
        private lateinit var toStringPrefix: String
        private lateinit var toStringSeparator: String
        private lateinit var typenameArgName: String
        private lateinit var anyActionArgName: String

        // Loads the encoded strings used by toString and the argument checks.
        @JvmStatic
        fun initStrings(reload: Boolean) {
            if (reload) initStrings(false)
            anyActionArgName = StringsData.decode("")
            toStringPrefix = StringsData.decode("")
            typenameArgName = StringsData.decode("")
            toStringSeparator = StringsData.decode("")
        }

        /**
         * Runs at companion initialization, so the toString prefix and separator exist before any
         * instance is printed.
         */
        init {
            initStrings(false)
        }
    }
}
