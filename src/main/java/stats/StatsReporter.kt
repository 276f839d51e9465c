/*
 * Turns stored progression stats into one SummarizeStatDB logging event tagged with the current
 * session id. reportStats maps up to fifty stats into records. The session id is read through the
 * access agent at send time. The companion holds a lazily built XOR table for its one decoded
 * constant.
 */
package stats

import app.auth.session.GamerAccessService
import app.auth.session.GamerAccessAgent
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.SummarizeStatDB
import com.netflix.cl.model.game.StatDbRecord
import com.netflix.cl.model.game.StatItem
import com.netflix.games.progression.stats.db.Stat

class StatsReporter(
    source: GamerAccessAgent?
) : StatsReportable {

    /**
     * The agent is stored under its service type; sessionId casts it back to read the status.
     */
    val source: GamerAccessService? = source

    /**
     * Example: 120 stats produce 50 records, the first 50 in list order; an empty list still sends
     * an event with an empty array.
     */
    override fun reportStats(stats: ArrayList<Stat>) {
        val maxStats = 50
        val records = ArrayList<StatDbRecord>()
        // take would cap the count alone; limit just makes the cap of 50 explicit.
        val limit = minOf(stats.size, maxStats)

        for (stat in stats.take(limit)) {
            // Sequence and updatedAt are sent as their toString() forms.
            val record = StatDbRecord(
                stat.sequence.toString(),
                StatItem(
                    stat.playerId,
                    stat.gameId,
                    stat.updatedAt.toString()
                ),
                stat.statName,
                stat.version
            )
            records.add(record)
        }

        // sessionId is read here, once per report, so it may be null when there is no source.
        Logger.logEvent(SummarizeStatDB(records.toTypedArray(), sessionId))
    }

    /**
     * This is recomputed on each read; a null source gives null.
     */
    val sessionId: String?
        get() = (source as GamerAccessAgent?)?.getSessionStatus()

    companion object {
        private lateinit var listParamName: String

        init {
            initStrings()
        }

        fun initStrings(usesBigKey: Boolean = false) {
            if (usesBigKey) {
                initStrings()
            }
            // Runs at class init, so listParamName is set before any instance exists.
            listParamName = decode("")
        }

        @JvmField
        var lookupTable: CharArray? = null

        // Uses the same scheme as StringDecoder.decode, but its recurrence adds 65 instead of 66,
        // so the two tables differ and strings for one can't be decoded by the other.
        fun decode(s: String): String {
            if (lookupTable == null) {
                lookupTable = CharArray(Short.Companion.MAX_VALUE.toInt())
                var i = 3
                for (index in 0 until Short.Companion.MAX_VALUE.toInt()) {
                    lookupTable!![index] = ((i + (i xor index) + 65) % 63).also { i = it }.toChar()
                }
            }
            val result = CharArray(s.length)
            for (i in s.indices) {
                result[i] = (s[i].code xor lookupTable!![i].code).toChar()
            }
            return String(result)
        }
    }
}
