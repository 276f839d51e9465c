/*
 * Carries an arbitrary value and a name as an Apollo Fragment.Data, with label strings for
 * toString decoded from StringsData on class load.
 */
package app.graphql5

import com.apollographql.apollo3.api.Fragment

/**
 * The generated equals compares both fields, matching the custom hashCode; a name hashing to 2 and
 * a value hashing to 5 give 2 * 31 + 5 = 67.
 */
data class FragmentData2(
    @JvmField val value: Any,
    @JvmField val name: String
) : Fragment.Data {
    // The name is hashed first, then the value.
    override fun hashCode(): Int = name.hashCode() * 31 + value.hashCode()

    override fun toString(): String = StringBuilder(prefix)
        .append(name)
        .append(separator)
        .append(value)
        .append(')')
        .toString()

    companion object {
        internal lateinit var valueMessage: String
        internal lateinit var nameMessage: String
        internal lateinit var prefix: String
        internal lateinit var separator: String

        init {
            initStrings(false)
        }

        // Decodes the class's strings; with reset set the load runs twice.
        @JvmStatic
        fun initStrings(reset: Boolean) {
            if (reset) initStrings(false)
            valueMessage = StringsData.decode("")
            nameMessage = StringsData.decode("")
            prefix = StringsData.decode("")
            separator = StringsData.decode("")
        }
    }
}
