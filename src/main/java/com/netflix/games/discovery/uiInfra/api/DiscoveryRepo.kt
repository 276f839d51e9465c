package com.netflix.games.discovery.uiInfra.api

import achievements.graphql.HomePageData
import app.graphql5.PageData
import com.netflix.games.discovery.network.DiscoveryNetwork.DiscoveryPageResult
import com.netflix.games.discovery.network.DiscoveryNetwork.DiscoverySectionResult
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery

/** The menu's discovery content: the games page, its sections and a game's details, for the signed-in player. */
interface DiscoveryRepo {
    suspend fun getGameDetail(imgId: Int): PinotGameDetailPageQuery.Game

    /** The section [id]'s items from [endCursor] on. */
    suspend fun getSectionItems(id: String, endCursor: String?): PageData

    /** The home page [pqlId]'s first sections. */
    suspend fun getPage(pqlId: String): HomePageData = getNextSections(pqlId, null)

    /** The home page [pqlId]'s sections from [pageId] on. */
    suspend fun getNextSections(pqlId: String, pageId: String?): HomePageData

    suspend fun getDiscoveryPage(): DiscoveryPageResult

    suspend fun getDiscoverySection(type: String, id: String): DiscoverySectionResult
}
