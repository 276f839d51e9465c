/*
 * Loads one section's page data through the GraphQL repository, passing the session's coverage
 * bounds; fetch either returns a non-null PageData or throws.
 */
package app.graphql4

import configuration.ClientConfig
import com.apollographql.apollo3.exception.ApolloException
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import queries.SectionQuery
import app.graphql5.PageData

internal class SectionItemsFetcher(
    private val repository: GraphQLRepository,
    private val session: ClientConfig,
    private val profileGuid: String?,
    private val pqlId: String,
    private val pageId: String?,
) {
    suspend fun fetch(): PageData {
        val query =
            SectionQuery(
                pageId = pageId,
                pqlId = pqlId,
                coverageMin = session.minCoverage(),
                coverageMax = session.maxCoverage(),
            )
        // profileGuid may be null here and is passed to the repository as it is.
        val response = repository.fetch(query, profileGuid)

        // A null anywhere along the path from data to pinotSectionData falls through to the
        // ApolloException below.
        response.data?.sectionEdge
            ?.node
            ?.section
            ?.pinotSectionData
            ?.let { return it }

        throw ApolloException("")
    }
}
