/*
 * Implements StatsApi by forwarding each call unchanged to a StatsSubmitter: the aggregated-stat
 * lookup goes to fetchStats, a plain record goes to submitRecord, and an immediate submission with
 * its callback goes to submitRecordWithCallback.
 */
package app.games.stats

import com.netflix.games.Callback
import com.netflix.games.progression.stats.AggregatedStat
import com.netflix.games.progression.stats.StatRecord
import com.netflix.games.progression.stats.StatsApi
import com.netflix.games.progression.stats.SubmitStatRecordResult

class StatsApiImpl(private val statsService: StatsSubmitter) : StatsApi {
    override fun getAggregatedStat(statId: String, callback: Callback<AggregatedStat>) {
        statsService.fetchStats(statId, callback)
    }

    override fun submitStatRecord(record: StatRecord) {
        statsService.submitRecord(record)
    }

    override fun submitStatRecordNow(record: StatRecord, callback: Callback<SubmitStatRecordResult>) {
        statsService.submitRecordWithCallback(record, callback)
    }
}
