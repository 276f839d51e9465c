package zenvadex.queue

import android.content.Context
import androidx.room.CoroutinesRoom
import androidx.room.Room
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestDatabase
import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import storage.CloudSaveStore

class RequestQueue2(val context: Context) {
    var database: RequestDatabase? = null
    val prefs = CloudSaveStore(context, StringCipher.decode(""))
    val lock = Mutex()

    suspend fun updateRequest(queueName: String, keyHash: String, keyPrefix: String) {
        val dao = getDatabase().requestDao() as RequestDaoImpl
        CoroutinesRoom.execute(dao.db, true, UpdateRequestCallable(dao, queueName, keyHash, keyPrefix))
    }

    suspend fun loadAllIds(): List<String> {
        val dao = getDatabase().requestDao() as RequestDaoImpl
        val query = RoomSQLiteQuery.acquire(StringCipher.decode(""), 0)
        val signal = DBUtil.createCancellationSignal()
        return CoroutinesRoom.execute(dao.db, false, signal, LoadAllIdsCallable(dao, query))
    }

    suspend fun insertRequest(entry: RequestEntry) {
        (getDatabase().requestDao() as RequestDaoImpl).insert(entry)
    }

    suspend fun loadAll(): List<RequestEntry> {
        val dao = getDatabase().requestDao() as RequestDaoImpl
        val query = RoomSQLiteQuery.acquire(StringCipher.decode(""), 0)
        val signal = DBUtil.createCancellationSignal()
        return CoroutinesRoom.execute(dao.db, false, signal, LoadAllCallable(dao, query))
    }

    suspend fun findRequest(queueName: String, keyHash: String): RequestEntry? {
        val dao = getDatabase().requestDao() as RequestDaoImpl
        val query = RoomSQLiteQuery.acquire(StringCipher.decode(""), 2)
        query.bindString(1, queueName)
        query.bindString(2, keyHash)
        val signal = DBUtil.createCancellationSignal()
        return CoroutinesRoom.execute(dao.db, false, signal, FindRequestCallable(dao, query))
    }

    // Opens the request database once, on the IO dispatcher.
    private suspend fun getDatabase(): RequestDatabase = withContext(Dispatchers.IO) {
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
