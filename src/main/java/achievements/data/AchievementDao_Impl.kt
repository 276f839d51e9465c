/*
 * Implements AchievementDao on AchievementDatabase. Reads run through query callables handed to
 * CoroutinesRoom. The public fields expose the insertion adapter and the two shared statements
 * that the callables in AchievementDaoCallables use for writes.
 */
package achievements.data

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.sqlite.db.SupportSQLiteStatement
import com.netflix.games.progression.achievements.db.AchievementEntry
import java.util.concurrent.Callable

/** Room's generated side of AchievementDao: the tree's query callables do the reading, with the package's hidden SQL. */
class AchievementDao_Impl(@JvmField val __db: AchievementDatabase) : AchievementDao {

    @JvmField
    val __insertionAdapterOfAchievementEntry = object : EntityInsertionAdapter<AchievementEntry>(__db) {
        // The insert's SQL comes from SqlStatement.decode, and its placeholders must line up with
        // the seventeen binds below.
        override fun createQuery(): String = SqlStatement.decode("")

        override fun bind(statement: SupportSQLiteStatement, entity: AchievementEntry) {
            statement.bindString(1, entity.achievementId)
            statement.bindString(2, entity.title)
            bindText(statement, 3, entity.subtitle)
            bindText(statement, 4, entity.imageUrl)
            bindText(statement, 5, entity.unlockedText)
            bindText(statement, 6, entity.lockedText)
            bindText(statement, 7, entity.category)
            bindNumber(statement, 8, entity.unlockedAt)
            bindNumber(statement, 9, entity.markedReadAt)
            bindNumber(statement, 10, entity.expiresAt)
            // The state and the visibility flags are stored as enum ordinals, so LOCKED_UNREAD is
            // written as 6. Reordering either enum would change what the stored rows mean.
            statement.bindLong(11, entity.state.ordinal.toLong())
            bindText(statement, 12, entity.reward)
            statement.bindLong(13, entity.points)
            statement.bindLong(14, EnumConverters.fromFlags(entity.visibility).toLong())
            statement.bindLong(15, entity.progress.toLong())
            statement.bindLong(16, entity.maxProgress.toLong())
            statement.bindLong(17, entity.sortOrder.toLong())
        }

        // Nullable columns get an explicit NULL instead of a skipped bind, so no earlier value is
        // left on that index.
        private fun bindText(statement: SupportSQLiteStatement, index: Int, value: String?) =
            if (value == null) statement.bindNull(index) else statement.bindString(index, value)

        private fun bindNumber(statement: SupportSQLiteStatement, index: Int, value: Long?) =
            if (value == null) statement.bindNull(index) else statement.bindLong(index, value)
    }

    /**
     * UpdateEntryCallable runs this statement and ReplaceEntryCallable runs the next one, each
     * binding profile, value and key.
     */
    @JvmField
    val __preparedStmtOfUpdateEntriesByKey: SharedSQLiteStatement = SqlStatement(__db, __db)

    @JvmField
    val __preparedStmtOfReplaceEntriesByKey: SharedSQLiteStatement = SqlStatement(__db, __db)

    @Suppress("UNCHECKED_CAST")
    override suspend fun getAll(): List<AchievementEntry> {
        val query = RoomSQLiteQuery.acquire(SqlStatement.decode(""), 0)
        // The query runs without a transaction on Room's executor, and the cancellation signal
        // lets a cancelled coroutine stop it.
        return CoroutinesRoom.execute(__db, false, createCancellationSignal(),
            AchievementQueryOne(__db, query) as Callable<List<AchievementEntry>>)
    }

    override suspend fun getEntries(gamesPlayer: String): List<AchievementEntry> {
        val query = RoomSQLiteQuery.acquire(SqlStatement.decode(""), 1)
        // The single placeholder takes the profile id passed in as gamesPlayer.
        query.bindString(1, gamesPlayer)
        return CoroutinesRoom.execute(__db, false, createCancellationSignal(), AchievementEntryListQuery(__db, query))
    }
}
