/*
 * Holds a details page's numeric game id, page Kind, unified entity id, optional title and
 * optional list of DisplayInfo tags, and compares, hashes and prints them by value. The label
 * strings that toString places between the fields are lateinit statics. initStrings fills them,
 * and the companion init calls it when the companion is first loaded, so the labels are set before
 * toString reads them.
 */
package app.graphql5

import app.graphql.input.Kind

class DetailsPageModel(
    val gameId: Int,
    val detailsPageType: Kind,
    val unifiedEntityId: String,
    val title: String?,
    val tags: List<DisplayInfo?>?
) {
    /**
     * Each field is folded in with multiplier 31 in declaration order. A null title or tags adds
     * 0, matching equals, which treats two nulls as equal.
     */
    override fun hashCode(): Int {
        var result = gameId.hashCode()
        result = 31 * result + detailsPageType.hashCode()
        result = 31 * result + unifiedEntityId.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (tags?.hashCode() ?: 0)
        return result
    }

    /**
     * The tags print through List.toString, so null entries inside the list show as null.
     */
    override fun toString(): String =
        "$detailsPrefix$gameId$gameIdLabel$detailsPageType" + "$unifiedEntityIdLabel$unifiedEntityId" + "$titleLabel$title" + "$tagsSuffix$tags)"

    override fun equals(other: Any?): Boolean =
        this === other || other is DetailsPageModel && gameId == other.gameId && detailsPageType == other.detailsPageType && unifiedEntityId == other.unifiedEntityId && title == other.title && tags == other.tags

    companion object {
        private lateinit var detailsPrefix: String
        private lateinit var errorDetailsType: String
        private lateinit var gameIdLabel: String
        private lateinit var tagsSuffix: String
        private lateinit var titleLabel: String
        private lateinit var unifiedIdError: String
        private lateinit var unifiedEntityIdLabel: String

        /**
         * Passing true first runs the false path and then assigns again, so either argument leaves
         * every label set.
         */
        @JvmStatic
        fun initStrings(reset: Boolean) {
            if (reset) {
                DetailsPageModel.initStrings(false)
            }

            gameIdLabel = StringsData.decode("")
            unifiedEntityIdLabel = StringsData.decode("")
            titleLabel = StringsData.decode("")
            tagsSuffix = StringsData.decode("")
            unifiedIdError = StringsData.decode("")
            detailsPrefix = StringsData.decode("")
            errorDetailsType = StringsData.decode("")
        }

        init {
            DetailsPageModel.initStrings(false)
        }
    }
}
