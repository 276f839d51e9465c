package achievements.data

import com.netflix.games.progression.achievements.db.AchievementEntry

/** The Room DAO of the achievement entries; AchievementDao_Impl is its generated side, AchievementQueriesKt adds the rest. */
interface AchievementDao {
    /** Every stored entry, of every profile. */
    suspend fun getAll(): List<AchievementEntry>

    /** The entries of one profile. */
    suspend fun getEntries(gamesPlayer: String): List<AchievementEntry>
}
