/*
 * Fragment data holding an optional first value and a required second value of any type, with
 * value equality, a matching hash, and a toString built from lateinit labels that initStrings sets
 * during companion initialization.
 */
package app.graphql5

import com.apollographql.apollo3.api.Fragment

class ValuePair(@JvmField val first: Any?, @JvmField val second: Any) : Fragment.Data {
    override fun toString(): String {
        return "${valueSuffix}${first}${valueMiddle}${second})"
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is ValuePair && first == other.first && second == other.second
    }

    /**
     * Since second is non-null, it is hashed directly, and only a null first falls back to 0.
     */
    override fun hashCode() = 31 * (first?.hashCode() ?: 0) + (second.hashCode())

    companion object {
        private lateinit var valueError: String
        private lateinit var valueMiddle: String
        private lateinit var valueSuffix: String

        init {
            initStrings(false)
        }

        // Passing true first runs the false path and then assigns again, so either argument leaves
        // all three strings set.
        @JvmStatic
        fun initStrings(reset: Boolean) {
            if (reset) {
                ValuePair.initStrings(false)
            }
            valueError = StringsData.decode("")
            valueMiddle = StringsData.decode("")
            valueSuffix = StringsData.decode("")
        }
    }
}
