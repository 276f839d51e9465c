/*
 * Builds a StatsApiImpl whose StatsSubmitter sends records to a StatsReporter created over the
 * given access agent.
 */
package app.games.stats

import android.content.Context
import app.auth.session.GamerAccessAgent
import com.netflix.mediaclient.service.NetflixPlatform
import stats.StatsReporter

/**
 * Factory for creating an instance of the {@link StatsApiImpl}.
 */
object StatsFactory {
    /**
     * Each request is given a 30000 ms timeout, the fifth argument is passed as null, and
     * AgentBridgeMapper turns a UserAgent into a new AggregatedStatClient.
     */
    fun create(holder: GamerAccessAgent, context: Context, netflixPlatform: NetflixPlatform) : StatsApiImpl {
        return StatsApiImpl(
            StatsSubmitter(
                statsRecordSink = StatsReporter(holder),
                context = context,
                netflixPlatform = netflixPlatform,
                requestTimeoutMillis = 30000L,
                null,
                AgentBridgeMapper
            )
        )
    }
}
