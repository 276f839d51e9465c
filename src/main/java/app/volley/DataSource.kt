package app.volley

import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository

/** The agent that sends the SDK's requests, and the GraphQL repository built on it. */
interface DataSource {
    fun getGraphQLRepository(): GraphQLRepository
}
