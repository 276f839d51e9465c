/*
 * Builds a fresh AccessApi each time the factory is invoked as a function. It looks up the user
 * agent and the player identity store among the platform's agents, then combines them with the
 * game context, event sink and an IO dispatcher into a PlayerAccessManager. That manager is handed
 * to AccessApiImpl. The companion fills its string fields once, when it is first initialized, so
 * invoke can read agentMissingMessage and accessApiTag.
 */
package app.factory

import com.netflix.games.player.access.AccessApi
import com.netflix.mediaclient.service.user.UserAgent
import app.access.AccessApiImpl
import app.access.PlayerAccessManager
import app.agent.AgentServices
import app.core.CoroutineFactory
import app.settings.PlayerIdentityStore
import app.settings.ProfileService2
import kotlinx.coroutines.Dispatchers

/**
 * Factory for creating [AccessApi] instances on demand.
 */
internal class AccessApiFactory(private val services: AppServices) : () -> AccessApi {
    override fun invoke(): AccessApi {
        // The cast to AgentServices throws ClassCastException if agents() returns some other
        // container type.
        val agentProvider = services.platform.agents() as AgentServices
        // A missing agent fails fast with IllegalArgumentException, so the manager is never built
        // with a null dependency.
        val userAgent = agentProvider.findAgent(UserAgent::class.java)
            ?: throw IllegalArgumentException(agentMissingMessage)
        val profileAgent = agentProvider.findAgent(PlayerIdentityStore::class.java)
            ?: throw IllegalArgumentException(agentMissingMessage)
        // The profile agent is cast to ProfileService2, and only the value its profileState holds
        // at this moment is passed on. The manager does not receive the state holder itself.
        val accessManager = PlayerAccessManager(
            services.platform,
            services.gameContext,
            userAgent,
            (profileAgent as ProfileService2).profileState.value,
            services.eventSink,
            Dispatchers.IO,
            CoroutineFactory()
        )
        // The client and the manager both run on Dispatchers.IO.
        return AccessApiImpl(accessManager, services.logger, accessApiTag, Dispatchers.IO)
    }

    companion object {
        @JvmStatic
        fun initStrings(repeat: Boolean) {
            if (repeat) {
                initStrings(false)
            }
            gameContextParamName = CrashReportingApiFactory.decodeString("")
            userAgentParamName = CrashReportingApiFactory.decodeString("")
            requestHandlerParamName = CrashReportingApiFactory.decodeString("")
            agentMissingMessage = CrashReportingApiFactory.decodeString("")
            platformParamName = CrashReportingApiFactory.decodeString("")
            profileStateParamName = CrashReportingApiFactory.decodeString("")
            accessApiTag = CrashReportingApiFactory.decodeString("")
            appConfigParamName = CrashReportingApiFactory.decodeString("")
        }

        init {
            // Runs when the companion is initialized, so the lateinit fields are set before any
            // read. Reading one of them earlier would throw UninitializedPropertyAccessException.
            initStrings(false)
        }

        lateinit var userAgentParamName: String
        lateinit var accessApiTag: String
        lateinit var gameContextParamName: String
        lateinit var agentMissingMessage: String
        lateinit var requestHandlerParamName: String
        lateinit var platformParamName: String
        lateinit var appConfigParamName: String
        lateinit var profileStateParamName: String
    }
}
