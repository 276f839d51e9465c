/*
 * Returns a new ProgressionApiImpl on each call, each with its own GameSession. The session is
 * built from a ZenvaDexEventLogger tied to the GamerAccessAgent, plus the game context and
 * platform. As a result, two calls never share a GameSession object.
 */
package app.factory

import app.agent.AgentServices
import app.auth.session.GamerAccessAgent
import app.zenvadex.ZenvaDexEventLogger
import app.zenvadex.model.GameSession
import app.zenvadex.model.ProgressionApiImpl

/**
 * Factory for creating ProgressionApiImpl instances on demand. Each call
 * creates a new ProgressionApiImpl with a dedicated GameSession.
 */
internal class ProgressionApiFactory(private val services: AppServices) : () -> ProgressionApiImpl {
    override fun invoke(): ProgressionApiImpl {
        val agentProvider = services.platform.agents() as AgentServices
        // If the agent is absent, the call stops here, before any logger or session is created.
        val gamerAccessAgent = agentProvider.findAgent(GamerAccessAgent::class.java)
            ?: throw IllegalArgumentException(agentMissingMessage)
        val eventLogger = ZenvaDexEventLogger(gamerAccessAgent)
        return ProgressionApiImpl(GameSession(eventLogger, services.gameContext, services.platform))
    }

    companion object {
        @JvmStatic
        fun initStrings(repeat: Boolean) {
            if (repeat) {
                initStrings(false)
            }
            agentParamName = CrashReportingApiFactory.decodeString("")
            platformParamName = CrashReportingApiFactory.decodeString("")
            gameContextParamName = CrashReportingApiFactory.decodeString("")
            // Of these fields, invoke reads only agentMissingMessage.
            agentMissingMessage = CrashReportingApiFactory.decodeString("")
        }

        init {
            initStrings(false)
        }

        lateinit var agentParamName: String
        lateinit var platformParamName: String
        lateinit var gameContextParamName: String
        lateinit var agentMissingMessage: String
    }
}
