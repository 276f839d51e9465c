/*
 * Fetches one collection section, chosen by collectionSlug and an optional cursor, through the
 * GraphQL repository and returns a DiscoverySectionResult. A missing fragment gives NOT_FOUND,
 * network failures give NETWORK_ERROR and other Apollo failures give ERROR.
 */
package com.netflix.games.discovery.network

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import configuration.ClientConfig
import achievements.graphql.SectionQuery
import results.ResultStatus

/**
 * Fetches individual sections/collections for Game Discovery.
 */
class SectionFetcher(
    private val repository: GraphQLRepository,
    private val config: ClientConfig,
    private val sectionId: String?,
    private val collectionSlug: String,
    private val cursor: String?,
) {
    companion object {}
    /**
     * Fetches the section/collection data.
     * Returns DiscoverySectionResult with success or one of the error types.
     */
    suspend fun fetchSection(): DiscoveryNetwork.DiscoverySectionResult {
        // The query is built only from constructor values, so repeated calls send the same
        // request, and a null cursor is passed on as null.
        val query = SectionQuery(
            collectionSlug,
            cursor,
            20,
            config.primaryInput(),
            config.secondaryInput(),
        )

        try {
            val response = repository.fetch(
                query,
                sectionId,
            )
            // A null response body or refHolder also yields NOT_FOUND, with no error message
            // attached.
            return when (val data = response.data?.refHolder?.fragment) {
                null -> DiscoveryNetwork.DiscoverySectionResult.SectionError(ResultStatus.NOT_FOUND)
                else -> DiscoveryNetwork.DiscoverySectionResult.SectionSuccess(data)
            }
        } catch (e: ApolloNetworkException) {
            // This catch must come before the ApolloException catch because it is a subclass, and
            // swapping them would report network failures as ERROR.
            return DiscoveryNetwork.DiscoverySectionResult.SectionError(
                ResultStatus.NETWORK_ERROR,
                e.message,
            )
        } catch (e: ApolloException) {
            return DiscoveryNetwork.DiscoverySectionResult.SectionError(
                ResultStatus.ERROR,
                e.message,
            )
        }
    }
}
