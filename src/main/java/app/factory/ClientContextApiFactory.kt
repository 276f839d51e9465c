/*
 * Produces a StatsApiImpl by finding the GamerAccessAgent among the platform's agents. It then
 * passes that agent, the app context and the platform to StatsFactory.create. If the agent is
 * missing, it raises IllegalArgumentException carrying agentMissingMessage.
 */
package app.factory

import app.agent.AgentServices
import app.auth.session.GamerAccessAgent
import app.games.stats.StatsApiImpl
import app.games.stats.StatsFactory

/**
 * Factory for creating [StatsApiImpl] instances on demand.
 */
internal class ClientContextApiFactory(private val services: AppServices) : () -> StatsApiImpl {
    override fun invoke(): StatsApiImpl {
        val agentProvider = services.platform.agents() as AgentServices
        val gamerAccessAgent = agentProvider.findAgent(GamerAccessAgent::class.java)
            ?: throw IllegalArgumentException(agentMissingMessage)
        return StatsFactory.create(gamerAccessAgent, services.context, services.platform)
    }

    companion object {
        @JvmStatic
        fun initStrings(repeat: Boolean) {
            if (repeat) {
                initStrings(false)
            }
            // Of these two fields, invoke reads only agentMissingMessage.
            agentMissingMessage = CrashReportingApiFactory.decodeString("")
            contextExprName = CrashReportingApiFactory.decodeString("")
        }

        init {
            initStrings(false)
        }

        lateinit var agentMissingMessage: String
        lateinit var contextExprName: String
    }
}
