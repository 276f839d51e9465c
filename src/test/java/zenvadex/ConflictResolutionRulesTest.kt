/*
 * Runs one offline slot sync for each conflict resolution against a recording database double,
 * then checks both the BlobResult and the exact statements that ran. resolve() clears the active
 * network, gives a ZenvaDexRepository the double and blocks on syncSlot. Every DAO read sees the
 * double's single "1" row, and each execution appends its bound arguments to executed.
 */
package zenvadex

import android.database.Cursor
import android.database.MatrixCursor
import android.net.ConnectivityManager
import android.os.CancellationSignal
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import app.alrenex.ZenvaDexDao
import app.alrenex.ZenvaDexRepository
import app.zenvadex.ZenvaDexEventLogger
import app.zenvadex.model.BlobResult
import app.zenvadex.model.SessionState
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.mediaclient.service.user.UserAgent
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Resolving a slot's conflict offline: KEEP_LOCAL keeps the conflicting local copy as the pending one (DIRTY) to be
 * sent; KEEP_REMOTE stores nothing of the local copy. The slot database's
 * SQL and column names are hidden, so it is a stand-in that answers every query with one row of one value ("1") and
 * records the statements executed.
 */
@RunWith(RobolectricTestRunner::class)
class ConflictResolutionRulesTest {
    private class SlotDatabase : SlotDatabaseDouble() {
        /**
         * One entry per execution, holding the bound arguments in index order; the tests compare
         * the whole list, so the count and order of executions matter.
         */
        val executed = mutableListOf<List<Any?>>()

        override fun query(query: SupportSQLiteQuery, signal: CancellationSignal?): Cursor =
            MatrixCursor(arrayOf("")).apply { addRow(arrayOf("1")) }

        override fun compileStatement(sql: String): SupportSQLiteStatement {
            // Keyed by bind index, so bindString(2, "x") then bindString(1, "y") records ["y",
            // "x"]; an index that was never bound is left out rather than recorded as null.
            val args = sortedMapOf<Int, Any?>()
            return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SupportSQLiteStatement::class.java)) { _, method, a ->
                when {
                    // bindNull has only the index argument, so getOrNull(1) records null for it.
                    method.name.startsWith("bind") -> { args[a[0] as Int] = a.getOrNull(1); null }
                    // Emptying the map stops a reused statement from carrying the last call's
                    // arguments into the next execution.
                    method.name == "clearBindings" -> { args.clear(); null }
                    method.name.startsWith("execute") -> {
                        // toList copies the values, so binds made after this execution leave the
                        // recorded entry unchanged.
                        synchronized(this) { executed.add(args.values.toList()) }
                        // The answer has to match the return type: one affected row for
                        // executeUpdateDelete, row id 1 for executeInsert and null for the void
                        // execute.
                        if (method.returnType == Int::class.javaPrimitiveType) 1 else if (method.returnType == Long::class.javaPrimitiveType) 1L else null
                    }
                    else -> null
                }
            } as SupportSQLiteStatement
        }
    }

    private val context = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new test instance for each test method, so executed starts empty in each test.
     */
    private val database = SlotDatabase()

    /**
     * Only getCurrentProfileGuid gives an answer ("1"); every other call returns null.
     */
    private val agent = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserAgent::class.java)) { _, method, _ ->
        if (method.name == "getCurrentProfileGuid") "1" else null
    } as UserAgent

    private fun resolve(resolution: ConflictResolution): BlobResult {
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val logger = ZenvaDexEventLogger(null)
        // The database is replaced before syncSlot runs, so every DAO call reaches the double.
        val repository = ZenvaDexRepository(context, logger).also { it.database = database }
        // If the sync answers with any type other than BlobResult, the cast fails the test.
        return runBlocking { ZenvaDexSlotSync("1", "1", agent, context, repository, resolution, logger, "request-1").syncSlot() } as BlobResult
    }

    @Test
    fun keepLocalKeepsTheConflictingLocalCopyAsPending() {
        val result = resolve(ConflictResolution.KEEP_LOCAL)
        assertEquals(SessionState.SAVED_LOCALLY, result.state)
        assertEquals(null, result.etag)
        // Two executions: the first has three bound values and the second has seven, including the
        // request id given to ZenvaDexSlotSync.
        assertEquals(listOf(listOf<Any?>("1", "1", 0L), listOf<Any?>("1", "1", "1", 1L, null, "request-1", null)), database.executed)
    }

    @Test
    fun keepRemoteStoresNoLocalCopyAndAnswersWithTheServerCopysEtag() {
        val result = resolve(ConflictResolution.KEEP_REMOTE)
        assertEquals(SessionState.SAVED_LOCALLY, result.state)
        // With no network, this etag can only come from the double, and every query there yields
        // "1".
        assertEquals("1", result.etag)
        // Only the first statement of the KEEP_LOCAL case runs.
        assertEquals(listOf(listOf<Any?>("1", "1", 0L)), database.executed)
    }
}
