/*
 * Runs the progression API's save-slot calls against two in-memory tables, with the device offline
 * and a proxy user agent whose profile can be switched inactive. api() swaps the session's slot
 * and queue databases for the tables before it hands over the user agent, and await blocks on each
 * callback. Tests seed rows straight into the tables as the state of an earlier run, then assert
 * on the rows afterwards. The last two tests drive SyncManager on its own.
 */
package app.factory

import android.database.AbstractCursor
import android.database.Cursor
import android.net.ConnectivityManager
import android.os.CancellationSignal
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import app.agent.AgentServices
import app.agent.PlatformListener
import app.alrenex.ZenvaDexDao
import app.auth.session.GamerAccessAgent
import app.zenvadex.ZenvaDexEventLogger
import app.zenvadex.model.SessionPlatformListener
import app.zenvadex.sync.SyncManager
import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.storage.blobs.BlobContainer
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.games.storage.blobs.DeletePlayerBlobResult
import com.netflix.games.storage.blobs.ReadPlayerBlobResult
import com.netflix.games.storage.blobs.WritePlayerBlobResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.gameContextWithoutItsConstructor
import com.netflix.nfgsdk.internal.proxy
import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestDatabase
import java.lang.reflect.Proxy
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zenvadex.SlotDatabaseDouble
import zenvadex.ZenvaDexCodec
import zenvadex.queue.RequestDaoImpl

/**
 * The save slots through the progression API as AppServices builds it (ProgressionApiFactory), offline: each request
 * goes through the request queue to SyncManager and ZenvaDexManager and into the slot database, and its result comes
 * back to the game. Both databases hide their names, SQL and column names, so they are doubles (a [Table] each).
 */
@RunWith(RobolectricTestRunner::class)
class CloudSaveApiTest {
    /**
     * A table of hidden SQL and column names: a statement as wide as a row stores the row as bound, a narrower one
     * is recorded and, when [narrowDeletes], deletes the rows that hold all its values. A query answers the rows
     * that hold all its bound values, each row reading back its values in the order they were bound (the order the
     * DAOs read them).
     */
    class Table(private val width: Int, private val narrowDeletes: Boolean) {
        /**
         * Every access is synchronized, including the tests' direct appends, because queue and
         * sync work can reach the table from other threads.
         */
        val rows: MutableList<List<Any?>> = java.util.Collections.synchronizedList(mutableListOf())

        fun query(query: SupportSQLiteQuery): Cursor = synchronized(rows) {
            // Binding into a map sorted by index yields the bound values in index order. A row
            // matches when it contains every one of those values in any column, so the values
            // "profile-1" and "slot-1" would match both rows seeded in the conflict test.
            val args = sortedMapOf<Int, Any?>().also { bound -> query.bindTo(recorder(bound) {} as SupportSQLiteProgram) }.values
            RowCursor(rows.filter { row -> args.all { it in row } })
        }

        fun statement(): SupportSQLiteStatement {
            val args = sortedMapOf<Int, Any?>()
            return recorder(args) {
                synchronized(rows) {
                    // Seven bound values add one row. Fewer values delete every row holding all of
                    // them in the requests table, and leave the slots table unchanged.
                    if (args.size == width) rows.add(args.values.toList())
                    else if (narrowDeletes) rows.removeAll { row -> args.values.all { it in row } }
                }
            } as SupportSQLiteStatement
        }

        /**
         * One dynamic proxy serves as a statement and also, cast, as the program a query binds
         * into, since SupportSQLiteStatement extends SupportSQLiteProgram. Calls other than bind
         * and execute do nothing.
         */
        private fun recorder(args: MutableMap<Int, Any?>, execute: () -> Unit): Any =
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SupportSQLiteStatement::class.java)) { _, method, a ->
                when {
                    // bindNull passes only an index, so getOrNull records null for it.
                    method.name.startsWith("bind") -> { args[a[0] as Int] = a.getOrNull(1); null }
                    // Execute methods that return int or long answer 1, so an update reports one
                    // row changed and an insert reports row id 1.
                    method.name.startsWith("execute") -> { execute(); if (method.returnType == Int::class.javaPrimitiveType) 1 else if (method.returnType == Long::class.javaPrimitiveType) 1L else null }
                    else -> null
                }
            }

        /**
         * The column argument is ignored, and each getter takes the next value of the current row;
         * onMove resets to the first value. A DAO that read columns in a different order from the
         * one it bound them in would therefore get the wrong values.
         */
        private class RowCursor(private val rows: List<List<Any?>>) : AbstractCursor() {
            private var next = 0
            private fun take(): Any? = rows[position][next++]
            override fun onMove(oldPosition: Int, newPosition: Int): Boolean { next = 0; return true }
            override fun getCount() = rows.size
            override fun getColumnNames() = arrayOf("")
            override fun getString(column: Int) = take() as String?
            override fun getLong(column: Int) = (take() as Number).toLong()
            override fun getInt(column: Int) = (take() as Number).toInt()
            override fun getShort(column: Int) = getInt(column).toShort()
            override fun getFloat(column: Int) = getLong(column).toFloat()
            override fun getDouble(column: Int) = getLong(column).toDouble()
            /**
             * A null is consumed here, since a reader that checks isNull first skips the getter. A
             * non-null value is left for the getter that follows.
             */
            override fun isNull(column: Int) = (rows[position][next] == null).also { if (it) next++ }
        }
    }

    /**
     * The SQL text is ignored, so the slot DAO's statements act only through their bound values.
     */
    class SlotDatabase(val table: Table) : SlotDatabaseDouble() {
        override fun query(query: SupportSQLiteQuery, signal: CancellationSignal?) = table.query(query)
        override fun compileStatement(sql: String) = table.statement()
    }

    /**
     * This database is never opened: createOpenHelper throws, tasks run inline on the calling
     * thread, and transactions do nothing. As a result, each write is visible at once and none is
     * rolled back.
     */
    class QueueDatabase(val table: Table) : RequestDatabase() {
        private val dao by lazy { RequestDaoImpl(this) }
        override fun getRequestDao() = dao
        override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper = error("not opened")
        override fun createInvalidationTracker() = InvalidationTracker(this)
        override fun clearAllTables() {}
        override val queryExecutor: Executor get() = Executor { it.run() }
        override val transactionExecutor: Executor get() = queryExecutor
        override fun assertNotMainThread() {}
        override fun beginTransaction() {}
        override fun setTransactionSuccessful() {}
        override fun endTransaction() {}
        override fun inTransaction() = false
        override fun query(query: SupportSQLiteQuery, signal: CancellationSignal?) = table.query(query)
        override fun compileStatement(sql: String) = table.statement()
    }

    private val app = RuntimeEnvironment.getApplication()
    private val listeners = mutableListOf<PlatformListener>()
    /**
     * Width seven matches the rows the tests seed. Narrow statements are ignored here but delete
     * rows in the request queue, and the tests that expect an empty queue depend on that.
     */
    private val slots = Table(7, narrowDeletes = false)
    private val requests = Table(7, narrowDeletes = true)

    private val clientContext: PlatformClientContext = proxy { name, _ -> if (name == "getContext") app else null }
    private val agents = AgentServices(clientContext, listOf(GamerAccessAgent(clientContext, emptyList<String>())))
    private val platform: NetflixPlatform = proxy { name, args ->
        when (name) {
            "agents" -> agents
            "addPlatformListener" -> listeners.add(args!![0] as PlatformListener).let { null }
            else -> null
        }
    }
    /**
     * The proxy reads this on each call, so flipping it changes the next activation check.
     */
    private var profileActive = true
    private val userListeners = mutableListOf<UserStatusListener>()
    /**
     * Reports the profile the seeded rows use, keeps listeners so a test can fire a profile
     * change, and answers null to anything else.
     */
    private val userAgent: UserAgent = proxy { name, args ->
        when (name) {
            "getCurrentProfileGuid" -> "profile-1"
            "isCurrentProfileActivated" -> profileActive
            "addListener" -> userListeners.add(args!![0] as UserStatusListener).let { null }
            else -> null
        }
    }

    /** The API as the game gets it, offline, once the platform handed it the user agent. */
    private fun api() = AppServices(platform, gameContextWithoutItsConstructor(app)).progressionApi.value.also {
        // single() fails unless building the API registered exactly one session listener with the
        // platform.
        val session = listeners.filterIsInstance<SessionPlatformListener>().single().session
        // The tables go in before the user agent is handed over, so the session's first reads and
        // writes reach them.
        session.dataStore.database = SlotDatabase(slots)
        session.platformHelper.requestQueue.database = QueueDatabase(requests)
        // With no active network, the calls take the offline path.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        listeners.forEach { listener -> listener.onUserAgentReady(userAgent) }
    }

    private fun <T> await(call: (Callback<T>) -> Unit): NetflixResult<T> {
        // poll waits up to ten seconds; a callback that never fires makes checkNotNull fail the
        // test instead of hanging it.
        val result = ArrayBlockingQueue<NetflixResult<T>>(1)
        call { result.put(it) }
        return checkNotNull(result.poll(10, TimeUnit.SECONDS))
    }

    /**
     * 0xFB becomes -5 as a signed byte, so the blob checks that a byte above 127 survives the
     * codec.
     */
    private val localBlob = byteArrayOf(1, 2, 0xFB.toByte())
    private val remoteBlob = byteArrayOf(9)

    @Test
    fun aSlotSavedOfflineReadsBackAsItsBlobAndLeavesNoRequestQueued() {
        val api = api()
        assertNull(await<WritePlayerBlobResult> { api.saveSlot("slot-1", BlobContainer(localBlob), it) }.error)
        assertArrayEquals(localBlob, await<ReadPlayerBlobResult> { api.readSlot("slot-1", it) }.data!!.blobContainer.blob)
        assertEquals(emptyList<Any>(), requests.rows)
    }

    @Test
    fun aSlotDeletedOfflineIsKeptAsAnEmptyPendingCopy() {
        val api = api()
        assertNull(await<DeletePlayerBlobResult> { api.deleteSlot("slot-1", it) }.error)
        // The single stored row holds the profile, the slot, null and 1L in its first four bound
        // positions.
        assertEquals(listOf("profile-1", "slot-1", null, 1L), slots.rows.single().take(4))
    }

    @Test
    fun keepingTheLocalCopyOfAConflictMakesItTheSlotsContent() {
        // These are two rows for the same profile and slot, differing in blob, in their fourth and
        // fifth values and in id. A query on profile and slot returns both.
        slots.rows += listOf("profile-1", "slot-1", ZenvaDexCodec.encode(localBlob), 2L, null, "c-1", null)
        slots.rows += listOf("profile-1", "slot-1", ZenvaDexCodec.encode(remoteBlob), 0L, "etag-2", "c-2", null)
        val api = api()
        assertNull(await<WritePlayerBlobResult> { api.resolveConflict("slot-1", ConflictResolution.KEEP_LOCAL, it) }.error)
        assertArrayEquals(localBlob, await<ReadPlayerBlobResult> { api.readSlot("slot-1", it) }.data!!.blobContainer.blob)
    }

    @Test
    fun aRequestLeftQueuedIsSentAgainOnceTheProfileIsActiveAndNotBefore() {
        // a save queued by an earlier run (its id, 1, is also what the double answers to the queue's row count)
        requests.rows += listOf(1L, "slot-1", "profile-1", ZenvaDexCodec.encode(localBlob), 5L, "c-1", 0L)
        profileActive = false
        val api = api()
        Thread.sleep(500)
        // Half a second with the profile inactive must leave the slot table empty.
        assertEquals(emptyList<Any>(), slots.rows)
        profileActive = true
        // The single registered user listener hears the profile become active.
        userListeners.single().onProfileChange(true)
        // Polls up to 500 times at 20 ms intervals. It does not fail on timeout and leaves that to
        // the assertions after it.
        for (wait in 1..500) if (slots.rows.isEmpty()) Thread.sleep(20)
        assertEquals(emptyList<Any>(), requests.rows)
        assertArrayEquals(localBlob, await<ReadPlayerBlobResult> { api.readSlot("slot-1", it) }.data!!.blobContainer.blob)
    }

    @Test
    fun aRequestWhoseCallbackIsNotInMemoryStaysQueuedWithDebugLoggingOff() {
        val request = listOf(1L, "slot-1", "profile-1", ZenvaDexCodec.encode(localBlob), 5L, "c-1", 0L)
        requests.rows += request
        // This SyncManager is created on its own, so no callback for the queued request exists in
        // memory.
        val sync = SyncManager(app, ZenvaDexEventLogger(null)).apply { requestQueue.database = QueueDatabase(requests) }
        Log.enabled = false
        // finally turns logging back on even if the sync throws, so later tests still log.
        try { runBlocking { sync.syncSlot("profile-1", "slot-1") } } finally { Log.enabled = true }
        assertEquals(listOf(request), requests.rows)
    }

    // The profile's sync launches the syncs of its queued slots at once: each slot keeps the one lock its syncs queue on.
    @Test(timeout = 60_000)
    fun slotsSyncedAtOnceEachKeepTheirOwnLock() {
        val locks = SyncManager::class.java.getDeclaredField("slotCorrections").apply { isAccessible = true }
        repeat(40) {
            val sync = SyncManager(app, ZenvaDexEventLogger(null)).apply { requestQueue.database = QueueDatabase(requests) }
            // A thousand distinct slots synced concurrently on the IO dispatcher must leave a
            // thousand lock entries, one per slot, with none lost; forty rounds make a lost
            // concurrent insert likely to show.
            runBlocking(Dispatchers.IO) { (1..1000).map { launch { sync.syncSlot("profile-1", "slot-$it") } }.joinAll() }
            assertEquals(1000, (locks.get(sync) as Map<*, *>).size)
        }
    }
}
