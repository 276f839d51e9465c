package app.games.stats

import com.netflix.mediaclient.service.user.UserAgent
import stats.submit.AggregatedStatClient

/** Maps a [UserAgent] to a new [AggregatedStatClient]. */
object AgentBridgeMapper : Function1<UserAgent, AggregatedStatClient> {
    override fun invoke(userAgent: UserAgent): AggregatedStatClient {
        return AggregatedStatClient(userAgent)
    }
}
