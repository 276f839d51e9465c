/*
 * Lazily opens the owner's Room database, encrypted through SQLCipher with a passphrase from the
 * owner's store, and caches it on the owner. Each call holds the owner's mutex, so concurrent
 * callers wait and then share the single instance the first caller built. Before that first build,
 * an empty stored key makes it delete the existing database file, so Room starts from a new file.
 * The companion decodes its log strings when the class loads.
 */
package app.alrenex

import androidx.room.Room
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.internal.zenvadex.db.ZenvaDexDatabase
import kotlinx.coroutines.sync.withLock
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory

/**
 * Handles database open logic (opens the encrypted database on demand via mutex).
 */
internal class ZenvaDexDatabaseOpener(private val owner: ZenvaDexRepository) {

    suspend fun open(): ZenvaDexDatabase {
        owner.mutex.withLock {
            // Delete the existing database file when the stored key is empty
            if (owner.database == null && StringUtils.isEmpty(owner.store.getStoredKey())) {
                Log.verbose(logTag, deleteMessage)
                owner.context.deleteDatabase(owner.databaseLabel)
            }

            var database = owner.database
            if (database == null) {
                val builder = Room.databaseBuilder(
                    owner.context,
                    ZenvaDexDatabase::class.java,
                    owner.databaseLabel
                )
                val passphrase = owner.store.getPassphrase()
                // SupportFactory makes Room open the file through SQLCipher, keyed with the
                // passphrase's bytes.
                builder.openHelperFactory(SupportFactory(SQLiteDatabase.getBytes(passphrase)))
                database = builder.build() as ZenvaDexDatabase
                // The instance is stored on the owner while still inside the lock, so later
                // callers skip both the delete check and the build.
                owner.database = database
            }
            return database
        }
    }

    private companion object {
        private lateinit var buildResultText: String
        private lateinit var illegalStateMessage: String
        private lateinit var logTag: String
        private lateinit var deleteMessage: String
        private lateinit var builderText: String
        private lateinit var builderParamName: String
        private lateinit var factoryResultText: String

        init {
            initStrings(false)
        }

        private fun initStrings(dummy: Boolean) {
            if (dummy) {
                initStrings(false)
            }
            buildResultText = SlotLoadContinuation.decode("")
            illegalStateMessage = SlotLoadContinuation.decode("")
            logTag = SlotLoadContinuation.decode("")
            deleteMessage = SlotLoadContinuation.decode("")
            builderText = SlotLoadContinuation.decode("")
            builderParamName = SlotLoadContinuation.decode("")
            factoryResultText = SlotLoadContinuation.decode("")
        }
    }
}
