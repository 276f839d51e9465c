/*
 * Fragment data holding two optional strings, with value equality, a matching hash, and a toString
 * built from two lateinit labels that the companion init fills.
 */
package app.graphql5

import com.apollographql.apollo3.api.Fragment

class StringPairData(@JvmField val first: String?, @JvmField val second: String?) : Fragment.Data {
    override fun toString(): String {
        return "${toStringPrefix}${first}${suffix}${second})"
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is StringPairData && first == other.first && second == other.second
    }

    /**
     * Null parts add 0; for example, first null and second "a" hashes to "a".hashCode(), which is
     * 97.
     */
    override fun hashCode() = 31 * (first?.hashCode() ?: 0) + (second?.hashCode() ?: 0)

    companion object {
        private lateinit var suffix: String
        private lateinit var toStringPrefix: String

        init {
            initStrings(false)
        }

        // Passing true first runs the false path and then assigns again, so either argument leaves
        // both labels set.
        @JvmStatic
        fun initStrings(reset: Boolean) {
            if (reset) { initStrings(false) }
            toStringPrefix = StringsData.decode("")
            suffix = StringsData.decode("")
        }
    }
}
