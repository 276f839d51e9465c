package app.volley

import com.netflix.mediaclient.service.Agent
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository

/** The request agent ([VolleyRequestAgent]) as the platform hands it out, with the GraphQL repository built on it. */
interface DataSource : Agent {
    fun getGraphQLRepository(): GraphQLRepository
}

/** The request agent as the MSL requests hold it (their MSL context): they read its service URL provider. */
typealias MslRequestContext = VolleyRequestAgent
