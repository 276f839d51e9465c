package mapping

import com.netflix.games.NetflixResult
import com.netflix.games.progression.stats.StatRecord
import com.netflix.games.progression.stats.SubmitStatRecordResult
import com.netflix.games.progression.stats.db.Stat

/** Turns queued stats back into what the game submitted, or into one error result each. */
object StringDecoder {
    fun toStatRecord(stat: Stat): StatRecord = StatRecord(stat.playerId, stat.updatedAt.toInt())

    fun errorResults(code: Int, stats: List<Stat>): List<NetflixResult<SubmitStatRecordResult>> =
        stats.map { NetflixResult.withError(code) }
}
