/*
 * Checks how PageFetcher and SectionFetcher turn repository answers into results. Data that holds
 * the page becomes a success carrying that same page object, while missing data or a thrown
 * exception becomes an error status. The fake repository implements only fetch: it answers from a
 * lambda and records each request key. Its other methods throw. An exception thrown by the lambda
 * leaves fetch just as a failed network call would.
 */
package com.netflix.games.discovery.network

import achievements.graphql.ConditionalObject2
import achievements.graphql.GamesSdkMenuData
import achievements.graphql.NullableRefHolder
import achievements.graphql.PageQueryNode
import app.graphql5.ResultFragmentData
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.exception.ApolloHttpException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.discovery.network.DiscoveryNetwork.DiscoveryPageResult.PageError
import com.netflix.games.discovery.network.DiscoveryNetwork.DiscoveryPageResult.PageSuccess
import com.netflix.games.discovery.network.DiscoveryNetwork.DiscoverySectionResult.SectionError
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import configuration.ClientConfig
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import results.ResultStatus

class DiscoveryFetchersTest {
    /** Answers every fetch with [answer]'s data, or throws what it throws; remembers the request keys. */
    private class Repository(val answer: () -> Query.Data?) : GraphQLRepository {
        /**
         * Request keys in call order; the page test expects the page id here.
         */
        val keys = mutableListOf<String?>()

        @Suppress("UNCHECKED_CAST")
        override suspend fun <D : Query.Data> fetch(query: Query<D>, requestKey: String?): ApolloResponse<D> {
            keys.add(requestKey)
            // The lambda's data is cast to the query's data type without a check; a wrong type
            // would fail only when the fetcher reads it.
            return ApolloResponse.Builder(query, UUID.randomUUID(), answer() as D?).build()
        }

        /**
         * These throw, so a fetcher that called them instead of fetch would not produce the
         * results the tests expect.
         */
        override suspend fun <D : Operation.Data> execute(operation: Operation<D>) = throw UnsupportedOperationException()
        override suspend fun <D : Query.Data> query(query: Query<D>, accountId: String?, requestId: String?, skipAuthorization: Boolean, requestKey: String?) = throw UnsupportedOperationException()
        override suspend fun <D : Mutation.Data> mutate(mutation: Mutation<D>, accountId: String?, requestId: String?, skipAuthorization: Boolean, requestKey: String?) = throw UnsupportedOperationException()
        override suspend fun <D : Query.Data> sync(mutation: Mutation<*>, query: Query<D>, accountId: String?) = throw UnsupportedOperationException()
    }

    /**
     * Builds a new fetcher for page P1 on each call and runs it to completion on the test thread.
     */
    private fun page(repository: GraphQLRepository) = runBlocking { PageFetcher("P1", repository, ClientConfig()).fetchPage() }

    @Test
    fun thePageIsHandedOnAndAMissingPageOrAFailedFetchBecomesItsStatus() {
        val data = ResultFragmentData("Page", "p1", null, null, null, null)
        // The answer nests the page fragment two levels down inside the menu data.
        val repository = Repository { GamesSdkMenuData(ConditionalObject2("Page", PageQueryNode("Page", data))) }
        // assertSame shows the fragment itself is handed on, not rebuilt.
        assertSame(data, (page(repository) as PageSuccess).page)
        // The page id is also passed as the request key.
        assertEquals(listOf("P1"), repository.keys)

        // A null page node gives NOT_FOUND, not a general error.
        assertEquals(ResultStatus.NOT_FOUND, page(Repository { GamesSdkMenuData(ConditionalObject2("Page", null)) }).status)
        // A network failure maps to NETWORK_ERROR.
        assertEquals(ResultStatus.NETWORK_ERROR, page(Repository { throw ApolloNetworkException("offline") }).status)
        // An HTTP 500 maps to ERROR and keeps the exception's message.
        val error = page(Repository { throw ApolloHttpException(500, emptyList(), null, "server") }) as PageError
        assertEquals(ResultStatus.ERROR to "server", error.status to error.errorMessage)
    }

    @Test
    fun aSectionWithoutItsCollectionIsNotFound() {
        // With a null collection reference the section result is a SectionError with NOT_FOUND;
        // the ids are only passed through.
        val result = runBlocking { SectionFetcher(Repository { NullableRefHolder(null) }, ClientConfig(), "S1", "slug", null).fetchSection() }
        assertEquals(ResultStatus.NOT_FOUND, (result as SectionError).status)
    }
}
