package config

import client.ClientConfig
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository

/** What the platform agent sets up once the user agent is ready: that agent, and the GraphQL client's repository and configuration. */
class PlatformAgentConfig {
    var userAgent: UserAgent? = null
    val graphQLClient = GraphQLClient()

    class GraphQLClient {
        var repository: GraphQLRepository? = null
        var clientConfig: ClientConfig? = null
    }
}
