/*
 * Holds an integer index paired with an optional AppRequirements value as Apollo fragment data.
 * Equality and hash cover both fields, and toString joins them using two labels that the companion
 * loads once through StringsData during class initialization.
 */
package app.graphql5

import com.apollographql.apollo3.api.Fragment

class IndexedValue(val index: Int, val value: AppRequirements?) : Fragment.Data {

    companion object {
        @JvmStatic
        fun initStrings(isNew: Boolean) {
            if (isNew) initStrings(false)
            prefix = StringsData.decode("")
            separator = StringsData.decode("")
        }

        init {
            initStrings(false)
        }

        private lateinit var separator: String
        private lateinit var prefix: String
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IndexedValue) return false

        if (index != other.index) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = index.hashCode()
        // Uses the usual 31-multiplier combine, so index 2 with a null value gives 31 * 2 + 0 =
        // 62.
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Builds the text as prefix, index, separator, value and then a closing parenthesis.
        val sb = StringBuilder(prefix)
        sb.append(index)
        sb.append(separator)
        sb.append(value)
        sb.append(')')
        val result = sb.toString()
        return result
    }
}
