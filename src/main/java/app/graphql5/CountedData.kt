/*
 * Immutable fragment data that pairs a count with optional VideoWrapper details and compares,
 * hashes and prints them by value, using two labels from the companion in toString.
 */
package app.graphql5

import com.apollographql.apollo3.api.Fragment

class CountedData(@JvmField val count: Int, @JvmField val details: VideoWrapper?) : Fragment.Data {
    override fun toString(): String {
        return "${labelPrefix}${count}${labelSuffix}${details})"
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is CountedData && count == other.count && details == other.details
    }

    /**
     * A null details adds 0 to the hash, so count 2 with no details hashes to 62.
     */
    override fun hashCode() = 31 * (count.hashCode()) + (details?.hashCode() ?: 0)

    companion object {
        private lateinit var labelSuffix: String
        private lateinit var labelPrefix: String

        init {
            initLabels(false)
        }

        // Passing true first runs the false path and then assigns again, so either argument leaves
        // both labels set.
        @JvmStatic
        fun initLabels(reset: Boolean) {
            if (reset) { initLabels(false) }
            labelSuffix = StringsData.decode("")
            labelPrefix = StringsData.decode("")
        }
    }
}
