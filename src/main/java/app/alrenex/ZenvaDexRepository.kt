/*
 * Wraps a Room database of save slots in suspend functions. Each function opens the database on
 * the IO dispatcher, casts its DAO to the generated implementation, and runs either a bound read
 * query or a prepared write statement through CoroutinesRoom. Read queries pass a cancellation
 * signal, and writes run inside a transaction. Results go to callers that want single slots or key
 * lists, to an analytics event summarizing the slots, and to a per-slot diagnostic log. Every
 * method opens the database itself, so the calls need no set order.
 */
package app.alrenex

import android.content.Context
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.room.util.appendPlaceholders
import androidx.room.util.newStringBuilder
import app.achievements.ErrorLogger
import app.zenvadex.ZenvaDexEventLogger
import app.zenvadex.store.ZenvaDexStore
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.SummarizeZenvaDexDB
import com.netflix.cl.model.game.CloudSaveDbRecord
import com.netflix.cl.model.game.SlotStatus
import com.netflix.nfgsdk.internal.zenvadex.db.ZenvaDexDatabase
import com.netflix.nfgsdk.internal.zenvadex.db.Slot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class ZenvaDexRepository(
    internal val context: Context,
    private val analytics: ZenvaDexEventLogger?,
) {
    /**
     * When this is non-null, openDatabase returns it instead of calling the opener.
     */
    internal var database: ZenvaDexDatabase? = null
    /**
     * Created during construction from the context and the companion's storeName.
     */
    internal val store = ZenvaDexStore(
        context,
        storeName
    )
    internal val databaseLabel = h_2.QK("")
    internal val mutex = Mutex()

    /**
     * Switches to Dispatchers.IO so that opening does not run on the caller's thread. It returns
     * the held database when one is set, otherwise whatever ZenvaDexDatabaseOpener produces for
     * this repository.
     */
    private suspend fun openDatabase(): ZenvaDexDatabase {
        return withContext(Dispatchers.IO) {
            database ?: ZenvaDexDatabaseOpener(this@ZenvaDexRepository).open()
        }
    }

    suspend fun getSlot(ownerId: String, slotKey: String): Slot? {
        // The cast throws ClassCastException if the DAO is any other implementation. The
        // implementation is needed for its database field and its prepared statements.
        val dao = openDatabase().getZenvaDexDao() as ZenvaDexDaoImpl
        // Takes three arguments, and SQLite bind indices start at 1. The third is always bound to
        // 0 rather than taken from the caller.
        val query = RoomSQLiteQuery.acquire(h_2.QK(""), 3)
        query.bindString(1, ownerId)
        query.bindString(2, slotKey)
        query.bindLong(3, 0L)
        val signal = createCancellationSignal()
        // false means the read is not wrapped in a transaction. The signal lets Room cancel the
        // running query when the calling coroutine is cancelled.
        return CoroutinesRoom.execute(dao.database, false, signal, SlotQueryA(dao, query))
    }

    suspend fun deleteSlot(ownerId: String, slotKey: String) {
        val dao = openDatabase().getZenvaDexDao() as ZenvaDexDaoImpl
        // true runs the delete inside a transaction. The trailing 0 is a fixed value passed with
        // the owner and key.
        CoroutinesRoom.execute(dao.database, true, SlotStatementCallable(dao, dao.deleteStatement, ownerId, slotKey, 0))
    }

    suspend fun deleteSlotsByKey(ownerId: String, slotKey: String) {
        val dao = openDatabase().getZenvaDexDao() as ZenvaDexDaoImpl
        // Unlike deleteSlot, this passes no trailing value, only the owner and key.
        CoroutinesRoom.execute(dao.database, true, SlotStatementCallable(dao, dao.deleteByKeyStatement, ownerId, slotKey))
    }

    suspend fun upsertSlot(ownerId: String, slotKey: String) {
        val dao = openDatabase().getZenvaDexDao() as ZenvaDexDaoImpl
        CoroutinesRoom.execute(dao.database, true, SlotStatementCallable(dao, dao.upsertStatement, ownerId, slotKey, 0))
    }

    suspend fun getSlotByKeys(ownerId: String, key1: String, key2: String): Slot? {
        val dao = openDatabase().getZenvaDexDao() as ZenvaDexDaoImpl
        val query = RoomSQLiteQuery.acquire(h_2.QK(""), 3)
        query.bindString(1, ownerId)
        query.bindString(2, key1)
        query.bindString(3, key2)
        val signal = createCancellationSignal()
        return CoroutinesRoom.execute(dao.database, false, signal, SlotQueryB(dao, query))
    }

    suspend fun reportSummary(accountId: String?) {
        // A non-null accountId selects the one-argument query filtered by that account. A null
        // accountId selects a zero-argument query.
        val allSlots: List<Slot> = if (accountId != null) {
            val dao = openDatabase().getZenvaDexDao() as ZenvaDexDaoImpl
            val query = RoomSQLiteQuery.acquire(h_2.QK(""), 1)
            query.bindString(1, accountId)
            val signal = createCancellationSignal()
            CoroutinesRoom.execute(dao.database, false, signal, SlotListQueryA(dao, query))
        } else {
            val dao = openDatabase().getZenvaDexDao() as ZenvaDexDaoImpl
            val query = RoomSQLiteQuery.acquire(h_2.QK(""), 0)
            val signal = createCancellationSignal()
            CoroutinesRoom.execute(dao.database, false, signal, SlotListQueryB(dao, query))
        }
        analytics?.run {
            Logger.INSTANCE.logEvent(
                SummarizeZenvaDexDB(allSlots.map {
                    CloudSaveDbRecord(
                        it.etag,
                        it.payload?.length?.toDouble(),
                        when (it.version) {
                            0 -> SlotStatus.remote
                            1, 3 -> SlotStatus.local
                            2 -> SlotStatus.conflict
                            else -> SlotStatus.local
                        },
                        it.slotName,
                        it.checksum,
                        it.slotKey,
                    )
                }.toTypedArray(), getSessionId())
            )
        }
    }

    suspend fun updateSlot(ownerId: String, slotKey: String, newKey: String) {
        val dao = openDatabase().getZenvaDexDao() as ZenvaDexDaoImpl
        CoroutinesRoom.execute(dao.database, true, SlotStatementCallable(dao, dao.updateStatement, ownerId, slotKey, newKey))
    }

    suspend fun getSlotRemoteId(slotKey: String): List<String> {
        val dao = openDatabase().getZenvaDexDao() as ZenvaDexDaoImpl
        // Binds only the slot key and returns the matching rows as a list of strings.
        val query = RoomSQLiteQuery.acquire(h_2.QK(""), 1)
        query.bindString(1, slotKey)
        val signal = createCancellationSignal()
        return CoroutinesRoom.execute(dao.database, false, signal, SlotKeyListQuery(dao, query))
    }

    suspend fun logSlots(ownerId: String) {
        val dao = openDatabase().getZenvaDexDao() as ZenvaDexDaoImpl
        val query = RoomSQLiteQuery.acquire(h_2.QK(""), 1)
        query.bindString(1, ownerId)
        val signal = createCancellationSignal()
        val slots: List<Slot> =
            CoroutinesRoom.execute(dao.database, false, signal, SlotListQueryA(dao, query))
        slots.forEach {
            // Keeps at most the first ten characters. A four-character payload is kept whole, and
            // a null payload becomes an empty string.
            val payloadStart = it.payload?.let { payload ->
                payload.substring(0, minOf(payload.length, 10))
            } ?: ""
            val etagEnd = it.etag?.substringAfterLast("")
            val tag = h_2.QK("")
            // Logs each slot as a separate entry. The message carries the slot key, the type from
            // SlotTypeRegistry for its version, the checksum, the payload prefix and the payload
            // length after an opening parenthesis, with the slot's data passed alongside.
            ErrorLogger.log(
                StringBuilder(h_2.QK("")).append(it.slotKey)
                    .append(h_2.QK("")).append(SlotTypeRegistry.fromOrdinal(it.version)).append(h_2.QK(""))
                    .append(it.checksum).append(h_2.QK("")).append(payloadStart).append('(')
                    .append(it.payload?.length)
                    .append(h_2.QK("")).append(etagEnd).append(h_2.QK("")),
                it.data,
                tag,
            )
        }
    }

    suspend fun saveSlot(slot: Slot) {
        val dao = openDatabase().getZenvaDexDao() as ZenvaDexDaoImpl
        // true wraps the write of the whole slot object in a transaction.
        CoroutinesRoom.execute(dao.database, true, SaveSlotCallable(dao, slot))
    }

    /**
     * Collects slot keys from every slot that is not remote-only, then removes duplicates. For
     * example, a at version 1, a at version 2 and b at version 0 yield [a].
     */
    suspend fun getDistinctKeys(key: String) =
        mutableListOf<String>().also { result ->
            val dao = openDatabase().getZenvaDexDao() as ZenvaDexDaoImpl
            val query = RoomSQLiteQuery.acquire(h_2.QK(""), 1)
            query.bindString(1, key)
            val signal = createCancellationSignal()
            val slots: List<Slot> =
                CoroutinesRoom.execute(dao.database, false, signal, SlotListQueryA(dao, query))
            // status 0 marks a remote-only slot
            (slots.filter { it.version != 0 })
                .map {
                    // map is used only for its side effect of appending to result. distinct then
                    // returns a new list.
                    result.add(it.slotKey)
                }
        }.distinct()

    suspend fun findSlotByIdAndVersion(
        accountId: String,
        slotKey: String,
        version: Int,
    ): Slot? {
        val dao = openDatabase().getZenvaDexDao() as ZenvaDexDaoImpl
        val query = RoomSQLiteQuery.acquire(h_2.QK(""), 3)
        query.bindString(1, accountId)
        query.bindString(2, slotKey)
        // Binds the version as a Long, because SQLite integer arguments are 64-bit.
        query.bindLong(3, version.toLong())
        val signal = createCancellationSignal()
        return CoroutinesRoom.execute(dao.database, false, signal, SlotQueryC(dao, query))
    }

    suspend fun getSlotVersion(
        localSlotId: Int,
        remoteId: String,
    ): List<String> {
        val dao = openDatabase().getZenvaDexDao() as ZenvaDexDaoImpl
        val query = RoomSQLiteQuery.acquire(h_2.QK(""), 2)
        // Binds remoteId first and localSlotId second, the reverse of the parameter order.
        query.bindString(1, remoteId)
        query.bindLong(2, localSlotId.toLong())
        val signal = createCancellationSignal()
        return CoroutinesRoom.execute(dao.database, false, signal, SlotKeyListQuery(dao, query))
    }

    suspend fun removeSlot(slot: Slot) {
        val dao = openDatabase().getZenvaDexDao() as ZenvaDexDaoImpl
        CoroutinesRoom.execute(dao.database, true, SaveSlotCallable(dao, slot))
    }

    suspend fun deleteSlotsIn(accountId: String, slotKey: String, versions: List<Int>): List<Slot> {
        val dao = openDatabase().getZenvaDexDao() as ZenvaDexDaoImpl
        val builder = newStringBuilder()
        builder.append(h_2.QK(""))
        builder.append("")
        builder.append(h_2.QK(""))
        builder.append("")
        builder.append(h_2.QK(""))
        val size = versions.size
        // Appends one placeholder per version. Two versions give two placeholders, and an empty
        // list gives none.
        appendPlaceholders(builder, size)
        // Two fixed arguments plus one per version. For example, versions [1, 2] give a count of
        // 4, with the versions bound at indices 3 and 4.
        val query = RoomSQLiteQuery.acquire(builder.append(h_2.QK("")).toString(), size + 2)
        query.bindString(1, accountId)
        query.bindString(2, slotKey)
        // Version bindings start after the account and key at indices 1 and 2, and they follow the
        // list's order.
        var index = 3
        for (version in versions) {
            query.bindLong(index, version.toLong())
            index++
        }
        val signal = createCancellationSignal()
        return CoroutinesRoom.execute(dao.database, false, signal, SlotListQueryB(dao, query))
    }

    companion object {
        /**
         * Kept in the companion so it is initialized before the store field reads it during
         * construction.
         */
        val storeName = h_2.QK("")
    }
}
