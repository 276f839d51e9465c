/*
 * Gives suspend access to a Room request database. Each operation first gets the database through
 * getDatabase, which builds it once and caches it in database. Each operation then casts the DAO
 * to RequestDaoImpl. Reads run through CoroutinesRoom outside a transaction and carry a
 * cancellation signal. updateRequest runs inside a transaction, and insertRequest calls the DAO's
 * insert directly.
 */
package zenvadex.queue

import android.content.Context
import androidx.room.CoroutinesRoom
import androidx.room.Room
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestDatabase
import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.zenvadex.store.ZenvaDexStore

class RequestQueue2(val context: Context) {
    /**
     * Null until the first getDatabase call, then holds the single built instance.
     */
    var database: RequestDatabase? = null
    val prefs = ZenvaDexStore(context, StringCipher.decode(""))
    val lock = Mutex()

    suspend fun updateRequest(queueName: String, keyHash: String, keyPrefix: String) {
        val dao = getDatabase().getRequestDao() as RequestDaoImpl
        // Passing true runs the update callable inside one database transaction.
        CoroutinesRoom.execute(dao.database, true, UpdateRequestCallable(dao, queueName, keyHash, keyPrefix))
    }

    suspend fun loadAllIds(): Long {
        val dao = getDatabase().getRequestDao() as RequestDaoImpl
        val query = RoomSQLiteQuery.acquire(StringCipher.decode(""), 0)
        val signal = createCancellationSignal()
        // Binds no arguments (count 0); the signal lets cancelling the coroutine cancel the
        // running query.
        return CoroutinesRoom.execute(dao.database, false, signal, RowCountTask(dao, query))
    }

    suspend fun insertRequest(entry: RequestEntry) {
        (getDatabase().getRequestDao() as RequestDaoImpl).insert(entry)
    }

    suspend fun loadAll(): List<RequestEntry> {
        val dao = getDatabase().getRequestDao() as RequestDaoImpl
        val query = RoomSQLiteQuery.acquire(StringCipher.decode(""), 0)
        val signal = createCancellationSignal()
        return CoroutinesRoom.execute(dao.database, false, signal, LoadAllCallable(dao, query))
    }

    suspend fun findRequest(queueName: String, keyHash: String): RequestEntry? {
        val dao = getDatabase().getRequestDao() as RequestDaoImpl
        // Declares two bind slots, filled 1-based with queueName and then keyHash; the result is
        // null when no row matches.
        val query = RoomSQLiteQuery.acquire(StringCipher.decode(""), 2)
        query.bindString(1, queueName)
        query.bindString(2, keyHash)
        val signal = createCancellationSignal()
        return CoroutinesRoom.execute(dao.database, false, signal, RequestEntryQuery(dao, query))
    }

    // Opens the request database once, on the IO dispatcher.
    private suspend fun getDatabase(): RequestDatabase = withContext(Dispatchers.IO) {
        // The Mutex makes concurrent first callers wait, so the builder runs only once and later
        // callers get the cached instance.
        lock.withLock {
            database ?: Room.databaseBuilder(
                context,
                RequestDatabase::class.java,
                StringCipher.decode(""),
            ).build().also {
                database = it
            }
        }
    }
}
