/*
 * Keeps lists of achievement entries in a concurrent map keyed by each entry's achievementId, and
 * writes the achievement client's failures to the log.
 */
package achievements.cache

import achievements.client.StringDecoder
import achievements.reporting.ErrorReporterProvider
import app.achievements.AchievementStatus
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.mediaclient.Log
import java.util.concurrent.ConcurrentHashMap

/** The latest achievement entries of each profile, kept in memory; the failures of the achievement client are logged here. */
class AchievementCache : ErrorReporterProvider {
    private val entries = ConcurrentHashMap<String, List<AchievementEntry>>()

    fun store(list: List<AchievementEntry>) {
        // Each group replaces the list stored under its id. Ids absent from the new list keep
        // their old lists, and get returns null for an id never stored.
        list.groupBy { it.achievementId }.forEach { (guid, profileEntries) -> entries[guid] = profileEntries }
    }

    fun get(guid: String): List<AchievementEntry>? = entries[guid]

    override fun report(status: AchievementStatus, actionType: AchievementActionType, details: String?, error: Exception) {
        // The three parts are joined with no separator, and a null details adds the text "null".
        Log.error(StringDecoder.decode(""), status.name + actionType.name + details, error)
    }
}
