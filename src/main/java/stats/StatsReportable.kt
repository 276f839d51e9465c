package stats

import com.netflix.games.progression.stats.db.Stat

/** Where the queued stat records are reported before they are submitted (StatsReporter). */
interface StatsReportable {
    fun reportStats(stats: ArrayList<Stat>)
}
