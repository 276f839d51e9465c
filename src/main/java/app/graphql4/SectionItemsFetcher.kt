package app.graphql4

import configuration.ClientConfig
import com.apollographql.apollo3.exception.ApolloException
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import queries.SectionQuery
import app.graphql5.PageData

internal class SectionItemsFetcher(
    private val repository: GraphQLRepository,
    private val session: ClientConfig,
    private val operationName: String?,
    private val locale: String,
    private val profileId: String?,
) {
    suspend fun fetch(): PageData {
        val query =
            SectionQuery(
                profileId = profileId,
                locale = locale,
                coverageMin = session.minCoverage(),
                coverageMax = session.maxCoverage(),
            )
        val response = repository.fetch(query, operationName)

        response.data?.sectionEdge
            ?.node
            ?.section
            ?.pinotSectionData
            ?.let { return it }

        throw ApolloException("")
    }
}
