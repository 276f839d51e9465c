package app.graphql4

import achievements.graphql.HomePageData
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import configuration.ClientConfig
import queries.HomePageQuery

/** Fetches the menu's home page [pqlId] from [pageId] on, for the player [profileGuid]. */
internal class HomePageFetcher(
    private val repository: GraphQLRepository,
    private val config: ClientConfig,
    private val pqlId: String,
    private val pageId: String?,
    private val profileGuid: String,
) {
    suspend fun fetch(): HomePageData? =
        repository.fetch(HomePageQuery(pqlId, pageId, config.primaryInput(), config.secondaryInput()), profileGuid).data
}
