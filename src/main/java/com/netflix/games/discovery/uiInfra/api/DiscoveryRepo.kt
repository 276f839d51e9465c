package com.netflix.games.discovery.uiInfra.api

import achievements.graphql.HomePageData
import app.graphql5.PageData
import com.netflix.games.discovery.network.DiscoveryNetwork.DiscoveryPageResult
import com.netflix.games.discovery.network.DiscoveryNetwork.DiscoverySectionResult
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery

/** The menu's discovery content: the games page, its sections and a game's details, for the signed-in player. */
interface DiscoveryRepo {
    suspend fun getGameDetail(imgId: Int): PinotGameDetailPageQuery.Game

    suspend fun getPageData(pqlId: String, pageId: String): PageData

    suspend fun getHomePage(pqlId: String, pageId: String): HomePageData

    suspend fun getDiscoveryPage(): DiscoveryPageResult

    suspend fun getDiscoverySection(type: String, id: String): DiscoverySectionResult
}
