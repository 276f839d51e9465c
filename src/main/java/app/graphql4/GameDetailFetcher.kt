package app.graphql4

import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery
import configuration.ClientConfig

/** Fetches the detail page of the game [videoId] for the player [profileGuid]; null when the answer holds no game. */
internal class GameDetailFetcher(
    private val videoId: Int,
    private val profileGuid: String,
    private val repository: GraphQLRepository,
    private val config: ClientConfig,
) {
    suspend fun fetch(): PinotGameDetailPageQuery.Game? =
        repository.fetch(PinotGameDetailPageQuery(videoId, config.primaryInput()), profileGuid).data?.game
}
