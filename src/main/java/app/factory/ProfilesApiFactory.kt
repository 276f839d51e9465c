/*
 * Builds a ProfilesApi from two profile stores that share the same user agent, GamerAccessAgent,
 * platform, event sink and logger. Three agents are resolved first, and each raises
 * IllegalArgumentException with the same message if absent, so the message alone does not say
 * which one was missing. NetflixProfileStore also receives the player identity store, which
 * PlayerProfileService does not. Each store gets its own tag.
 */
package app.factory

import com.netflix.games.player.profiles.ProfilesApi
import com.netflix.games.player.profiles.ProfilesApiImpl
import com.netflix.mediaclient.service.user.UserAgent
import app.agent.AgentServices
import app.auth.session.GamerAccessAgent
import app.player.profile.NetflixProfileStore
import app.player.profile.PlayerProfileService
import app.settings.PlayerIdentityStore

/**
 * Factory for creating ProfilesApi instances on demand.
 */
internal class ProfilesApiFactory(private val services: AppServices) : () -> ProfilesApi {
    override fun invoke(): ProfilesApi {
        val agentServices = services.platform.agents() as AgentServices
        // The lookups run in this order: user agent, GamerAccessAgent, then PlayerIdentityStore.
        // The first missing agent stops the build before either store is constructed.
        val userAgent = agentServices.findAgent(UserAgent::class.java)
            ?: throw IllegalArgumentException(agentMissingMessage)
        val gamerAccessAgent = agentServices.findAgent(GamerAccessAgent::class.java)
            ?: throw IllegalArgumentException(agentMissingMessage)
        val profileAgent = agentServices.findAgent(PlayerIdentityStore::class.java)
            ?: throw IllegalArgumentException(agentMissingMessage)
        // Its arguments match the local store's except that profileAgent is inserted after
        // gamerAccessAgent and the tag differs.
        val remoteProfileStore = NetflixProfileStore(
            services.platform,
            userAgent,
            gamerAccessAgent,
            profileAgent,
            services.eventSink,
            services.logger,
            profilesRemoteTag
        )
        val localProfileStore = PlayerProfileService(
            services.platform,
            userAgent,
            gamerAccessAgent,
            services.eventSink,
            services.logger,
            profilesLocalTag
        )
        // The remote store is passed first and the local store second; both share the logger given
        // to ProfilesApiImpl.
        return ProfilesApiImpl(remoteProfileStore, localProfileStore, services.logger)
    }

    companion object {
        @JvmStatic
        fun initStrings(repeat: Boolean) {
            if (repeat) {
                initStrings(false)
            }
            requestHandlerParamName = CrashReportingApiFactory.decodeString("")
            platformParamName = CrashReportingApiFactory.decodeString("")
            coreAgentParamName = CrashReportingApiFactory.decodeString("")
            // Invoke reads profilesLocalTag, profilesRemoteTag and agentMissingMessage; the other
            // fields are only assigned.
            profilesLocalTag = CrashReportingApiFactory.decodeString("")
            agentMissingMessage = CrashReportingApiFactory.decodeString("")
            userAgentParamName = CrashReportingApiFactory.decodeString("")
            profileAgentParamName = CrashReportingApiFactory.decodeString("")
            profilesRemoteTag = CrashReportingApiFactory.decodeString("")
            appConfigParamName = CrashReportingApiFactory.decodeString("")
        }

        init {
            initStrings(false)
        }

        lateinit var requestHandlerParamName: String
        lateinit var platformParamName: String
        lateinit var coreAgentParamName: String
        lateinit var profilesLocalTag: String
        lateinit var agentMissingMessage: String
        lateinit var userAgentParamName: String
        lateinit var profileAgentParamName: String
        lateinit var profilesRemoteTag: String
        lateinit var appConfigParamName: String
    }
}
