package app.games.stats

import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.StatEventCompleted
import com.netflix.cl.model.game.StatItem
import com.netflix.cl.model.game.StatsService
import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.progression.stats.AggregatedStat
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import stats.StatsReporter

/**
 * A timer task that reports a timeout to the aggregated stat callback, if it is still set, and
 * logs the timed out request.
 *
 * @property callbackRef the reference to the aggregatedStat callback
 * @property statsService the stats submitter
 * @property statId the stat id
 */
internal class CallbackTimeoutTask(
    private val callbackRef: AtomicReference<Callback<AggregatedStat>>,
    private val statsService: StatsSubmitter,
    private val statId: String
) : TimerTask() {
    override fun run() {
        callbackRef.get()?.let {
            val netflixResult = NetflixResult.withError<AggregatedStat>(-6)
            MainScope().launch { it.onResult(netflixResult) }
        }

        // release the callback
        callbackRef.set(null)

        val reporter = statsService.statsRecordSink as StatsReporter
        val item = StatItem(statId, null, "")
        Logger.INSTANCE.logEvent(
            StatEventCompleted(item, StatsService.fetchAggregatedStat, 0L, (-6).toString(), reporter.sessionId)
        )
    }
}
