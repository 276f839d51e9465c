package unnamed

import app.discovery.PlatformDiscoveryDataSource
import app.discovery.DiscoveryRepositoryImpl
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo

/** Builds the menu's discovery repository, over the platform's agents. */
object SortOrder {
    @JvmStatic
    fun create(): DiscoveryRepo = DiscoveryRepositoryImpl(PlatformDiscoveryDataSource())
}

fun getDiscoveryRepo(): DiscoveryRepo = SortOrder.create()
