package app.alrenex

import android.content.Context
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import androidx.room.util.StringUtil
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
    private val context: Context,
    private val analytics: ZenvaDexEventLogger?,
) {
    private var database: ZenvaDexDatabase? = null
    private val store = ZenvaDexStore(
        context,
        storeName
    )
    private val databaseLabel = h_2.QK("")
    private val mutex = Mutex()

    private suspend fun openDatabase(): ZenvaDexDatabase {
        return withContext(Dispatchers.IO) {
            database ?: mutex.withLock {
                database ?: ZenvaDexDatabase.create(
                    context,
                    databaseLabel,
                    requireNotNull(analytics),
                ).also { database = it }
            }
        }
    }

    suspend fun getSlot(ownerId: String, slotKey: String): Slot? {
        val dao = openDatabase().slotDao() as SlotDao_Impl
        val query = RoomSQLiteQuery.acquire(h_2.QK(""), 3)
        query.bindString(1, ownerId)
        query.bindString(2, slotKey)
        query.bindLong(3, 0L)
        val signal = DBUtil.createCancellationSignal()
        return CoroutinesRoom.execute(dao.db, false, signal, GetSlotCallable(dao, query))
    }

    suspend fun deleteSlot(ownerId: String, slotKey: String) {
        val dao = openDatabase().slotDao() as SlotDao_Impl
        CoroutinesRoom.execute(dao.db, true, DeleteSlotCallable(dao, ownerId, slotKey, 0))
    }

    suspend fun deleteSlotsByKey(ownerId: String, slotKey: String) {
        val dao = openDatabase().slotDao() as SlotDao_Impl
        CoroutinesRoom.execute(dao.db, true, DeleteSlotsByKeyCallable(dao, ownerId, slotKey))
    }

    suspend fun upsertSlot(ownerId: String, slotKey: String) {
        val dao = openDatabase().slotDao() as SlotDao_Impl
        CoroutinesRoom.execute(dao.db, true, UpsertSlotCallable(dao, ownerId, slotKey, 0))
    }

    suspend fun getSlotByKeys(ownerId: String, key1: String, key2: String): Slot? {
        val dao = openDatabase().slotDao() as SlotDao_Impl
        val query = RoomSQLiteQuery.acquire(h_2.QK(""), 3)
        query.bindString(1, ownerId)
        query.bindString(2, key1)
        query.bindString(3, key2)
        val signal = DBUtil.createCancellationSignal()
        return CoroutinesRoom.execute(dao.db, false, signal, GetSlotByKeysCallable(dao, query))
    }

    suspend fun reportSummary(accountId: String?) {
        val allSlots: List<Slot> = if (accountId != null) {
            val dao = openDatabase().slotDao() as SlotDao_Impl
            val query = RoomSQLiteQuery.acquire(h_2.QK(""), 1)
            query.bindString(1, accountId)
            val signal = DBUtil.createCancellationSignal()
            CoroutinesRoom.execute(dao.db, false, signal, AccountSlotsCallable(dao, query))
        } else {
            val dao = openDatabase().slotDao() as SlotDao_Impl
            val query = RoomSQLiteQuery.acquire(h_2.QK(""), 0)
            val signal = DBUtil.createCancellationSignal()
            CoroutinesRoom.execute(dao.db, false, signal, AllSlotsCallable(dao, query))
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
        val dao = openDatabase().slotDao() as SlotDao_Impl
        CoroutinesRoom.execute(dao.db, true, UpdateSlotCallable(dao, ownerId, slotKey, newKey))
    }

    suspend fun getSlotRemoteId(slotKey: String): String? {
        val dao = openDatabase().slotDao() as SlotDao_Impl
        val query = RoomSQLiteQuery.acquire(h_2.QK(""), 1)
        query.bindString(1, slotKey)
        val signal = DBUtil.createCancellationSignal()
        return CoroutinesRoom.execute(dao.db, false, signal, SlotRemoteIdCallable(dao, query))
    }

    suspend fun logSlots(ownerId: String) {
        val dao = openDatabase().slotDao() as SlotDao_Impl
        val query = RoomSQLiteQuery.acquire(h_2.QK(""), 1)
        query.bindString(1, ownerId)
        val signal = DBUtil.createCancellationSignal()
        val slots: List<Slot> =
            CoroutinesRoom.execute(dao.db, false, signal, AccountSlotsCallable(dao, query))
        slots.forEach {
            val payloadStart = it.payload?.let { payload ->
                payload.substring(0, minOf(payload.length, 10))
            } ?: ""
            val etagEnd = it.etag?.substringAfterLast("")
            val tag = h_2.QK("")
            ErrorLogger.appendAndLog(
                StringBuilder(h_2.QK("")).append(it.slotKey)
                    .append(h_2.QK("")).append(SlotState.nameOf(it.version)).append(h_2.QK(""))
                    .append(it.checksum).append(h_2.QK("")).append(payloadStart).append('(')
                    .append(it.payload?.length)
                    .append(h_2.QK("")).append(etagEnd).append(h_2.QK("")),
                it.data,
                tag,
            )
        }
    }

    suspend fun saveSlot(slot: Slot) {
        val dao = openDatabase().slotDao() as SlotDao_Impl
        CoroutinesRoom.execute(dao.db, true, SaveSlotCallable(dao, slot))
    }

    suspend fun getDistinctKeys(key: String) =
        mutableListOf<String>().also { result ->
            val dao = openDatabase().slotDao() as SlotDao_Impl
            val query = RoomSQLiteQuery.acquire(h_2.QK(""), 1)
            query.bindString(1, key)
            val signal = DBUtil.createCancellationSignal()
            val slots: List<Slot> =
                CoroutinesRoom.execute(dao.db, false, signal, AccountSlotsCallable(dao, query))
            // status 0 marks a remote-only slot
            (slots.filter { it.version != 0 })
                .map {
                    result.add(it.slotKey)
                }
        }.distinct()

    suspend fun findSlotByIdAndVersion(
        accountId: String,
        slotKey: String,
        version: Int,
    ): Slot? {
        val dao = openDatabase().slotDao() as SlotDao_Impl
        val query = RoomSQLiteQuery.acquire(h_2.QK(""), 3)
        query.bindString(1, accountId)
        query.bindString(2, slotKey)
        query.bindLong(3, version.toLong())
        val signal = DBUtil.createCancellationSignal()
        return CoroutinesRoom.execute(dao.db, false, signal, SlotByVersionCallable(dao, query))
    }

    suspend fun getSlotVersion(
        localSlotId: Int,
        remoteId: String,
    ): Int? {
        val dao = openDatabase().slotDao() as SlotDao_Impl
        val query = RoomSQLiteQuery.acquire(h_2.QK(""), 2)
        query.bindString(1, remoteId)
        query.bindLong(2, localSlotId.toLong())
        val signal = DBUtil.createCancellationSignal()
        return CoroutinesRoom.execute(dao.db, false, signal, SlotVersionCallable(dao, query))
    }

    suspend fun removeSlot(slot: Slot) {
        val dao = openDatabase().slotDao() as SlotDao_Impl
        CoroutinesRoom.execute(dao.db, true, SaveSlotCallable(dao, slot))
    }

    suspend fun deleteSlotsIn(accountId: String, slotKey: String, versions: List<Int>): List<Slot> {
        val dao = openDatabase().slotDao() as SlotDao_Impl
        val builder = StringUtil.newStringBuilder()
        builder.append(h_2.QK(""))
        builder.append("")
        builder.append(h_2.QK(""))
        builder.append("")
        builder.append(h_2.QK(""))
        val size = versions.size
        StringUtil.appendPlaceholders(builder, size)
        val query = RoomSQLiteQuery.acquire(builder.append(h_2.QK("")).toString(), size + 2)
        query.bindString(1, accountId)
        query.bindString(2, slotKey)
        var index = 3
        for (version in versions) {
            query.bindLong(index, version.toLong())
            index++
        }
        val signal = DBUtil.createCancellationSignal()
        return CoroutinesRoom.execute(dao.db, false, signal, SlotsInVersionsCallable(dao, query))
    }

    companion object {
        val storeName = h_2.QK("")
    }
}
