package com.netflix.games.discovery.network

import app.graphql5.CompositeFragmentData
import app.graphql5.ResultFragmentData
import results.ResultStatus

/**
 * Network layer types and interfaces for Game Discovery.
 * Defines result types for page and section fetch operations.
 */
object DiscoveryNetwork {

    /**
     * Result of a section fetch operation.
     */
    sealed interface DiscoverySectionResult {
        val status: ResultStatus

        data class SectionSuccess(val section: CompositeFragmentData) : DiscoverySectionResult {
            override val status = ResultStatus.SUCCESS
        }
        data class SectionError(
            override val status: ResultStatus,
            val errorMessage: String? = null,
            val section: CompositeFragmentData? = null,
        ) : DiscoverySectionResult

    }

    /**
     * Result of a page fetch operation.
     */
    sealed interface DiscoveryPageResult {
        val status: ResultStatus

        data class PageSuccess(val page: ResultFragmentData) : DiscoveryPageResult {
            override val status = ResultStatus.SUCCESS
        }

        data class PageError(
            override val status: ResultStatus,
            val errorMessage: String? = null,
            val page: ResultFragmentData? = null,
        ) : DiscoveryPageResult
    }
}
