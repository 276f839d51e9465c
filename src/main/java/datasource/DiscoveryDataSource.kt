package datasource

import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import configuration.ClientConfig

/** Where the discovery queries go: the GraphQL [repository] and the [client] inputs they send. */
interface DiscoveryDataSource {
    val crossRef: Connection

    class Connection(val repository: GraphQLRepository, val client: ClientConfig)
}
