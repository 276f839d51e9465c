/*
 * Layers three objects on each invocation. LeaderboardBackendImpl wraps the GamerAccessAgent,
 * LeaderboardApi combines that backend with the platform, and LeaderboardsClientImpl adds the
 * logger. The agent lookup is the only explicit throw, raising IllegalArgumentException with
 * agentMissingMessage.
 */
package app.factory

import com.netflix.games.leaderboards.internal.LeaderboardsClientImpl
import com.netflix.games.progression.leaderboards.LeaderboardsApi
import app.agent.AgentServices
import app.auth.session.GamerAccessAgent
import app.leaderboard.LeaderboardApi
import app.leaderboard.LeaderboardBackendImpl

/**
 * Factory for creating [LeaderboardsApi] instances on demand.
 */
internal class LeaderboardsApiFactory(private val services: AppServices) : () -> LeaderboardsApi {
    override fun invoke(): LeaderboardsApi {
        val agentProvider = services.platform.agents() as AgentServices
        val agent = agentProvider.findAgent(GamerAccessAgent::class.java)
            ?: throw IllegalArgumentException(agentMissingMessage)
        val gamerAccessAgent = agent as GamerAccessAgent
        val backend = LeaderboardBackendImpl(gamerAccessAgent)
        val leaderboardApi = LeaderboardApi(backend, services.platform)
        return LeaderboardsClientImpl(leaderboardApi, services.logger)
    }

    companion object {
        @JvmStatic
        fun initStrings(repeat: Boolean) {
            if (repeat) {
                initStrings(false)
            }
            // Of these three fields, invoke reads only agentMissingMessage.
            leaderboardsParamName = CrashReportingApiFactory.decodeString("")
            agentMissingMessage = CrashReportingApiFactory.decodeString("")
            appConfigParamName = CrashReportingApiFactory.decodeString("")
        }

        init {
            initStrings(false)
        }

        lateinit var leaderboardsParamName: String
        lateinit var agentMissingMessage: String
        lateinit var appConfigParamName: String
    }
}
