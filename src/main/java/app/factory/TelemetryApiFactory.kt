/*
 * Builds a telemetry client from two parts. CLInGameLogger combines the app logger, the event sink
 * and the GamerAccessAgent, and TelemetryStoreImpl wraps the player identity store. Both agents
 * are resolved before either part is constructed, and a missing one raises
 * IllegalArgumentException with the shared message.
 */
package app.factory

import com.netflix.games.performance.telemetry.TelemetryApi
import com.netflix.games.performance.telemetry.TelemetryClientImpl
import app.agent.AgentServices
import app.auth.session.GamerAccessAgent
import app.settings.PlayerIdentityStore
import telemetry.CLInGameLogger
import telemetry.TelemetryStoreImpl

/**
 * Factory for creating TelemetryApi instances on demand.
 */
internal class TelemetryApiFactory(private val services: AppServices) : () -> TelemetryApi {
    override fun invoke(): TelemetryApi {
        val agentServices = services.platform.agents() as AgentServices
        val gamerAccessAgent = agentServices.findAgent(GamerAccessAgent::class.java)
            ?: throw IllegalArgumentException(agentMissingMessage)
        // The identity store is passed on as found, with no cast to ProfileService2 as in
        // AccessApiFactory.
        val playerIdentityStore = agentServices.findAgent(PlayerIdentityStore::class.java)
            ?: throw IllegalArgumentException(agentMissingMessage)
        return TelemetryClientImpl(
            CLInGameLogger(services.logger, services.eventSink, gamerAccessAgent),
            TelemetryStoreImpl(playerIdentityStore)
        )
    }

    companion object {
        @JvmStatic
        fun initStrings(repeat: Boolean) {
            if (repeat) {
                initStrings(false)
            }
            requestHandlerParamName = CrashReportingApiFactory.decodeString("")
            coreAgentParamName = CrashReportingApiFactory.decodeString("")
            profileAgentParamName = CrashReportingApiFactory.decodeString("")
            // Of these fields, invoke reads only agentMissingMessage.
            agentMissingMessage = CrashReportingApiFactory.decodeString("")
            appConfigParamName = CrashReportingApiFactory.decodeString("")
        }

        init {
            initStrings(false)
        }

        lateinit var requestHandlerParamName: String
        lateinit var coreAgentParamName: String
        lateinit var profileAgentParamName: String
        lateinit var agentMissingMessage: String
        lateinit var appConfigParamName: String
    }
}
