package app.discovery

import app.agent.AgentServices
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import configuration.ClientConfig
import datasource.DiscoveryDataSource

/** The discovery repository's source: the signed-in player and the GraphQL repository, from the platform's user agent. */
class PlatformDiscoveryDataSource : DiscoveryDataSource {
    private val client = ClientConfig()

    val loggable: UserAgent?
        get() = (NetflixPlatformProvider.netflixPlatform?.agents() as AgentServices?)?.findAgent(UserAgent::class.java)

    override val crossRef: DiscoveryDataSource.Connection
        get() = DiscoveryDataSource.Connection(checkNotNull(loggable).graphQLRepository, client)

    companion object {
        /** Holder of the hidden strings of this package: hands its argument back as it is. */
        @JvmStatic fun decode(s: String): String = s
    }
}
