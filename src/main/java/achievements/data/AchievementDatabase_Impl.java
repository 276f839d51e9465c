/*
 * Builds the SQLite side of AchievementDatabase. createOpenHelper wires a RoomOpenHelper delegate
 * that creates, drops and opens the schema at version 2. createInvalidationTracker sets up change
 * tracking, and clearAllTables wipes the data. achievementDao hands out one lazily built DAO.
 */
package achievements.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/** Room's generated side of AchievementDatabase; its SQL and names are hidden like the rest of the package's. */
public final class AchievementDatabase_Impl extends AchievementDatabase {
    /**
     * This field is volatile so that the unlocked first read in achievementDao sees a fully built
     * DAO published by another thread.
     */
    private volatile AchievementDao achievementDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL(SqlStatement.decode(""));
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                // Writes the schema identity string into Room's master table, so later opens can
                // check it against the one passed to the helper.
                db.execSQL(RoomMasterTable.createInsertQuery(SqlStatement.decode("")));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL(SqlStatement.decode(""));
                List<? extends Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (Callback callback : callbacks) {
                        // Tells the listeners that the tables were dropped rather than migrated.
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                List<? extends Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (Callback callback : callbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                // Done before the callbacks run, so they see an open database with change tracking
                // already ready.
                internalInitInvalidationTracker(db);
                List<? extends Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (Callback callback : callbacks) {
                        callback.onOpen(db);
                    }
                }
            }
        }, SqlStatement.decode(""), SqlStatement.decode(""));
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are tracked, only the tables named by the last argument.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), SqlStatement.decode(""));
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the wipe blocks on disk.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL(SqlStatement.decode(""));
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // The checkpoint moves the write-ahead log into the main file, so VACUUM can reclaim
            // the freed pages.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while one is still
            // open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public AchievementDao achievementDao() {
        if (achievementDao != null) {
            return achievementDao;
        }
        synchronized (this) {
            // The second check under the lock keeps two threads from each building a DAO.
            if (achievementDao == null) {
                achievementDao = new AchievementDao_Impl(this);
            }
            return achievementDao;
        }
    }
}
