/*
 * Holds three adapters built over this DAO and its database. The insert call suspends while Room
 * runs the insert in a transaction.
 */
package zenvadex.queue

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestEntry
import java.util.concurrent.Callable

class RequestDaoImpl(database: RoomDatabase) : RequestDao(database) {
    private val insertAdapter = RequestInsertAdapter(this, database)
    internal val deleteAdapter = RequestUpdateAdapter(this, database)
    internal val sharedStatement = SharedRequestStatement(this, database)

    suspend fun insert(entry: RequestEntry) {
        CoroutinesRoom.execute(database, true, Callable { database.runInTransaction { insertAdapter.insert(entry) } })
    }
}
