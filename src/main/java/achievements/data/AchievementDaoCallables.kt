/*
 * Runs the DAO's reads and writes on its database. The Int callables read one value from a query,
 * the statement callables run one of the DAO's shared statements, and InsertEntriesCallable
 * inserts entries through the DAO's insertion adapter. Each write runs in its own transaction.
 */
package achievements.data

import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.query
import com.netflix.games.progression.achievements.db.AchievementEntry
import java.util.concurrent.Callable

/** The callables of AchievementQueriesKt that the tree's query callables don't cover, as Room generates them. */
internal open class IntQueryCallable(private val impl: AchievementDao_Impl, private val query: RoomSQLiteQuery) : Callable<Int?> {
    override fun call(): Int? {
        val cursor = query(impl.__db, query, false, null)
        try {
            // Yields the first column of the first row. It gives null when the query returns no
            // rows or that column is SQL NULL.
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getInt(0) else null
        } finally {
            cursor.close()
            // Releasing the query returns it to Room's pool, so this callable must not run a
            // second time.
            query.release()
        }
    }
}

/**
 * The three subclasses add nothing of their own; the query passed in decides what is read.
 */
internal class GetRankByKeyCallable(impl: AchievementDao_Impl, query: RoomSQLiteQuery) : IntQueryCallable(impl, query)

internal class GetScoreByKeyCallable(impl: AchievementDao_Impl, query: RoomSQLiteQuery) : IntQueryCallable(impl, query)

internal class GetMaxByKeyCallable(impl: AchievementDao_Impl, query: RoomSQLiteQuery) : IntQueryCallable(impl, query)

/** Binds the profile, the value and the entry's key to one of the DAO's shared statements and runs it in a transaction. */
internal open class StatementCallable(
    private val impl: AchievementDao_Impl,
    private val sharedStatement: SharedSQLiteStatement,
    private val gamesPlayer: String,
    private val value: Int,
    private val key: String,
) : Callable<Unit> {
    override fun call() {
        val statement = sharedStatement.acquire()
        statement.bindString(1, gamesPlayer)
        statement.bindLong(2, value.toLong())
        // The bind order must match the statement's three placeholders: profile, then value, then
        // key.
        statement.bindString(3, key)
        impl.__db.beginTransaction()
        try {
            statement.executeUpdateDelete()
            // This line is reached only if the update did not throw; otherwise endTransaction
            // rolls the change back.
            impl.__db.setTransactionSuccessful()
        } finally {
            impl.__db.endTransaction()
            // The statement is released even on failure, so the shared statement can be acquired
            // again.
            sharedStatement.release(statement)
        }
    }
}

internal class UpdateEntryCallable(impl: AchievementDao_Impl, gamesPlayer: String, value: Int, key: String) :
    StatementCallable(impl, impl.__preparedStmtOfUpdateEntriesByKey, gamesPlayer, value, key)

internal class ReplaceEntryCallable(impl: AchievementDao_Impl, gamesPlayer: String, value: Int, key: String) :
    StatementCallable(impl, impl.__preparedStmtOfReplaceEntriesByKey, gamesPlayer, value, key)

internal class InsertEntriesCallable(private val impl: AchievementDao_Impl, private val entries: Array<AchievementEntry>) : Callable<Unit> {
    override fun call() {
        impl.__db.beginTransaction()
        try {
            // The whole array goes in one transaction, so a failure on any entry leaves none of
            // them stored.
            impl.__insertionAdapterOfAchievementEntry.insert(entries)
            impl.__db.setTransactionSuccessful()
        } finally {
            impl.__db.endTransaction()
        }
    }
}
