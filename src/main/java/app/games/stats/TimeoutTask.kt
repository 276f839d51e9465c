package app.games.stats

import com.netflix.games.NetflixResult
import com.netflix.games.progression.stats.SubmitStatRecordResult
import com.netflix.mediaclient.Log
import java.util.TimerTask

/**
 * A timer task that reports a timeout for a pending stat record.
 *
 * @property statsService the stats submitter holding the pending stat records
 * @property requestId   the request id of the pending stat record
 */
internal class TimeoutTask(val statsService: StatsSubmitter, private val requestId: String) : TimerTask() {
    override fun run() {
        val errorDesc = StringDecoder.decode("")
        Log.debug(StringDecoder.decode(""), errorDesc)

        val statRecordEntry = statsService.pendingStats[requestId]

        statRecordEntry?.let {
            val result = NetflixResult.withError<SubmitStatRecordResult>(-6, errorDesc)
            statsService.handleResult(result, it.stat)
        }
    }
}
