package com.netflix.depp.impl.pinot.model

import app.graphql5.PageData
import paging.PagedSection

/** One section of the discovery page, over the section data the server sent. */
sealed interface ServerElementSectionData {
    val data: PageData

    /** The page's lead section: one item, whose buttons the menu shows for the current game. */
    data class SingleItemSectionData(override val data: PageData) : ServerElementSectionData

    data class LookaheadSectionData(
        override val data: PageData,
        val items: List<ServerElementEntityData>,
        override val endCursor: String?,
        override val position: Int
    ) : ServerElementSectionData, PagedSection {
        override val id: String get() = data.key
    }

    data class ContinuationSectionData(
        override val data: PageData,
        val items: List<ServerElementEntityData>,
        override val endCursor: String?,
        override val position: Int
    ) : ServerElementSectionData, PagedSection {
        override val id: String get() = data.key
    }

    data class PrefetchSectionData(
        override val data: PageData,
        val items: List<ServerElementEntityData>,
        override val endCursor: String?,
        override val position: Int
    ) : ServerElementSectionData, PagedSection {
        override val id: String get() = data.key
    }
}
