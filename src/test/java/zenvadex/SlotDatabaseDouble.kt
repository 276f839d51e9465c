package zenvadex

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import app.alrenex.ZenvaDexDao
import app.alrenex.ZenvaDexDaoImpl
import com.netflix.nfgsdk.internal.zenvadex.db.ZenvaDexDatabase
import java.util.concurrent.Executor

/**
 * The slot database without SQLite (its name, SQL and column names are hidden): the program's own DAO over it, its
 * work run on the caller's thread with no transactions; a subclass answers the DAO's queries and statements.
 */
abstract class SlotDatabaseDouble : ZenvaDexDatabase() {
    private val dao by lazy { ZenvaDexDaoImpl(this) }
    private val direct = Executor { it.run() }

    override fun getZenvaDexDao(): ZenvaDexDao = dao
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper = error("not opened")
    override fun createInvalidationTracker() = InvalidationTracker(this)
    override fun clearAllTables() {}
    override val queryExecutor: Executor get() = direct
    override val transactionExecutor: Executor get() = direct
    override fun assertNotMainThread() {}
    override fun beginTransaction() {}
    override fun setTransactionSuccessful() {}
    override fun endTransaction() {}
    override fun inTransaction() = false
    abstract override fun query(query: SupportSQLiteQuery, signal: CancellationSignal?): Cursor
    abstract override fun compileStatement(sql: String): SupportSQLiteStatement
}
