/*
 * Models a section of games with an optional header, subtitle and footer, a total count and a
 * more-results flag. GameSection and its nested SectionHeader both build toString from label
 * strings kept in lateinit companion fields. Each companion's init block assigns those fields
 * through xorDecode. That happens before any instance exists.
 */
package com.netflix.games.discovery.models

/**
 * Represents a section of games.
 * Contains metadata about the section and the list of games it contains.
 */
data class GameSection(
    val id: String,
    val header: SectionHeader?,
    val subtitle: String?,
    val games: List<GraphQLGame>,
    val totalCount: Int,
    val hasMore: Boolean,
    val footer: String?,
) {
    /**
     * Whether this section has any games to display.
     */
    val hasItems: Boolean = games.isNotEmpty()

    /**
     * The printed count is totalCount, which is a separate constructor value and need not equal
     * games.size; the header prints through SectionHeader.toString.
     */
    override fun toString(): String =
        "$sectionPrefix$id$headerLabel$header$subtitleLabel$subtitle$gamesLabel$games" +
            "$countLabel$totalCount$hasMoreLabel$hasMore$footerLabel$footer)"

    /**
     * Header information for a section.
     */
    data class SectionHeader(
        val bannerUrl: String?,
        val headline: String?,
        val subHeadline: String?,
    ) {
        /**
         * Null fields print as the text null.
         */
        override fun toString(): String =
            "$bannerPrefix$bannerUrl$headlineLabel$headline$subHeadlineLabel$subHeadline)"

        companion object {
            private lateinit var headlineLabel: String
            private lateinit var bannerPrefix: String
            private lateinit var subHeadlineLabel: String

            @JvmStatic
            fun initStrings(reset: Boolean) {
                // Running with reset true repeats the assignments, and the result is the same as a
                // single call.
                if (reset) {
                    initStrings(reset = false)
                }

                headlineLabel = ("").xorDecode()
                bannerPrefix = ("").xorDecode()
                subHeadlineLabel = ("").xorDecode()
            }

            init {
                initStrings(reset = false)
            }
        }
    }

    companion object {
        private lateinit var itemsNullMessage: String

        private lateinit var idNullMessage: String

        private lateinit var sectionPrefix: String
        private lateinit var gamesLabel: String
        private lateinit var subtitleLabel: String
        private lateinit var headerLabel: String
        private lateinit var footerLabel: String
        private lateinit var countLabel: String
        private lateinit var hasMoreLabel: String

        @JvmStatic
        fun initStrings(reset: Boolean) {
            if (reset) {
                initStrings(reset = false)
            }

            itemsNullMessage = ("").xorDecode()

            idNullMessage = ("").xorDecode()

            sectionPrefix = ("").xorDecode()

            gamesLabel = ("").xorDecode()
            subtitleLabel = ("").xorDecode()
            headerLabel = ("").xorDecode()
            footerLabel = ("").xorDecode()
            countLabel = ("").xorDecode()
            hasMoreLabel = ("").xorDecode()
        }

        /**
         * Runs once when the class is initialized, so toString never reads a lateinit label that
         * has not been assigned.
         */
        init {
            initStrings(reset = false)
        }
    }
}
