/*
 * Holds an optional track number and an optional feature string and renders them through
 * StringJoiner, with pieces set by the companion.
 */
package app.graphql5

import util.StringJoiner

data class TrackFeature(
    val trackId: Int?,
    val feature: String?,
) {
    companion object {
        private lateinit var prefix: String
        private lateinit var suffix: String

        init {
            initStrings()
        }

        fun initStrings(lazy: Boolean = false) {
            if (lazy) {
                initStrings()
            }
            prefix = StringsData.decode("")
            suffix = StringsData.decode("")
        }
    }

    override fun toString(): String {
        // A null trackId is appended as null, and a number such as 7 as its digits.
        return StringJoiner.join(
            StringBuilder()
                .append(prefix)
                .append(trackId)
                .append(suffix),
            feature,
            ')',
        )
    }
}
