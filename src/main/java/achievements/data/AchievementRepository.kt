package achievements.data

import android.content.Context
import androidx.room.Room
import com.netflix.games.progression.achievements.db.AchievementEntry

/**
 * The profiles' achievement entries as the Room AchievementDatabase keeps them. The database (whose file name is
 * hidden) is built on first use.
 */
class AchievementRepository(private val context: Context) {

    private val dao: AchievementDao by lazy {
        Room.databaseBuilder(context.applicationContext, AchievementDatabase::class.java, SqlStatement.decode(""))
            .addMigrations(Migration1To2())
            .build()
            .achievementDao()
    }

    suspend fun fetchAchievements(guid: String): List<AchievementEntry> = dao.getEntries(guid)

    suspend fun loadProfileGuids(): Set<String> = dao.getAll().mapTo(HashSet()) { it.achievementId }

    suspend fun hasAchievements(): Boolean = dao.getAll().isNotEmpty()

    suspend fun saveAchievements(entries: List<AchievementEntry>) = dao.upsertEntries(*entries.toTypedArray())

    /** Stores the fetched entries of a profile over the stored ones and gives back what is stored then. */
    suspend fun merge(guid: String, entries: List<AchievementEntry>): List<AchievementEntry> {
        saveAchievements(entries)
        return fetchAchievements(guid)
    }
}
