/*
 * Holds a preferred and a default language string, with value equality over both. toString joins a
 * prefix, the two values and a separator between them, all loaded by initStrings when the
 * companion is initialized. The two getters return the fields unchanged.
 */
package app.graphql5

class LanguagePreference(
    val preferredLanguage: String,
    val defaultLanguage: String,
) {
    override fun toString(): String = buildString {
        append(toStringPrefix)
        append(preferredLanguage)
        append(toStringSeparator)
        append(defaultLanguage)
        append(')')
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LanguagePreference) return false
        if (this.preferredLanguage != other.preferredLanguage) return false
        if (this.defaultLanguage != other.defaultLanguage) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the two hashes in declaration order. For example, hashes 2 and 3 give 31 * 2 +
        // 3 = 65, so swapping the values usually changes the hash.
        var result = preferredLanguage.hashCode()
        result = 31 * result + defaultLanguage.hashCode()
        return result
    }

    fun getDefaultLanguageValue(): String = defaultLanguage

    fun getPreferredLanguageValue(): String = preferredLanguage

    companion object {
        private lateinit var toStringPrefix: String
        private lateinit var toStringSeparator: String
        private lateinit var preferredArgName: String
        private lateinit var defaultArgName: String

        // Loads the encoded strings used by toString and the argument checks.
        @JvmStatic
        fun initStrings(reload: Boolean) {
            if (reload) initStrings(false)
            defaultArgName = StringsData.decode("")
            toStringPrefix = StringsData.decode("")
            preferredArgName = StringsData.decode("")
            toStringSeparator = StringsData.decode("")
        }

        /**
         * Sets every lateinit field at companion initialization, since reading one earlier throws
         * UninitializedPropertyAccessException.
         */
        init {
            initStrings(false)
        }
    }
}
