/*
 * Fetches one discovery page through the GraphQL repository and returns a DiscoveryPageResult, so
 * callers branch on its status instead of catching Apollo exceptions. fetchPage builds the query
 * from a fresh PageInput and the config's two inputs, sends it with pageId, and unwraps the nested
 * result fragment.
 */
package com.netflix.games.discovery.network

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import configuration.ClientConfig
import app.graphql.input.PageInput
import queries.PageQuery
import results.ResultStatus

/**
 * Handles fetching discovery page data from the GraphQL backend.
 */
class PageFetcher(
    private val pageId: String?,
    private val repository: GraphQLRepository,
    private val config: ClientConfig,
) {

    /**
     * Fetches the page data.
     * Returns DiscoveryPageResult with success or one of the error types.
     */
    suspend fun fetchPage(): DiscoveryNetwork.DiscoveryPageResult {
        val pageInput = createPageInput()
        val query = PageQuery(
            20,
            config.primaryInput(),
            config.secondaryInput(),
            pageInput,
        )
        try {
            val response = repository.fetch(
                query,
                pageId,
            )
            // Any null link in this chain, including an absent response body, ends as NOT_FOUND
            // with no message.
            return when (val data = response.data?.pinotGamesSdkMenuPage?.resultFragment?.resultFragmentData) {
                null -> DiscoveryNetwork.DiscoveryPageResult.PageError(ResultStatus.NOT_FOUND)
                else -> DiscoveryNetwork.DiscoveryPageResult.PageSuccess(data)
            }
        } catch (e: ApolloNetworkException) {
            // This catch must come before the ApolloException catch, since ApolloNetworkException
            // is its subclass and would otherwise be reported as ERROR.
            return DiscoveryNetwork.DiscoveryPageResult.PageError(ResultStatus.NETWORK_ERROR, e.message)
        } catch (e: ApolloException) {
            // Other Apollo failures become ERROR, while exceptions outside Apollo's hierarchy are
            // not caught and reach the caller.
            return DiscoveryNetwork.DiscoveryPageResult.PageError(ResultStatus.ERROR, e.message)
        }
    }
    companion object {
        // Builds the page-level input passed to the page query.
        private fun createPageInput(): PageInput = PageInput()
    }
}
