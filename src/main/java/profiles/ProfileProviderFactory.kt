package profiles

import achievements.ProfileProvider
import app.agent.PlatformAgent
import com.netflix.mediaclient.service.NetflixPlatformProvider

/** Makes the achievements panel's repository over the platform agent's account agent, as the menu does. */
object ProfileProviderFactory {
    @JvmStatic
    fun create() = ProfileProvider(
        NetflixPlatformProvider.netflixPlatform?.agentRegistry?.findAgent(PlatformAgent::class.java)?.accountAgent
    )
}
