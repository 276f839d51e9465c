/*
 * Room database implementation for ZenvaDexDatabase. createOpenHelper wraps a
 * ZenvaDexOpenHelperDelegate at schema version 2 in a RoomOpenHelper that checks identityHash and
 * legacyHash, and createInvalidationTracker observes the one table held in tableName. Every SQL
 * statement, table name and hash used here comes from the static strings that the static
 * initializer fills before any instance exists. The static accessors give the delegate access to
 * mCallbacks, mDatabase and the invalidation tracker setup while the file is being opened. The DAO
 * is built lazily on the first request and reused after that.
 */
package com.netflix.nfgsdk.internal.zenvadex.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.alrenex.ZenvaDexDao;
import app.alrenex.ZenvaDexDaoImpl;
import app.alrenex.Migration1To2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ZenvaDexDatabase_Impl extends ZenvaDexDatabase {
  static String clearTableSql;
  static String afterClearQuery;
  static String identityHash;
  static String tableName;
  static String legacyHash;
  static String afterClearSql;
  // Volatile so the unlocked read in getZenvaDexDao sees a fully constructed DAO once another
  // thread has published it.
  public volatile ZenvaDexDaoImpl zenvaDexDao;

  static {
    // Runs once when the class loads, so every string is set before createOpenHelper or
    // clearAllTables reads it.
    initStrings(false);
  }

  // The three callback getters return the same mCallbacks list, and the delegate walks it for
  // drop, create and open events alike; the list may be null.
  public static List getDropCallbacks(ZenvaDexDatabase_Impl database) {
    return database.mCallbacks;
  }

  public static List getCreateCallbacks(ZenvaDexDatabase_Impl database) {
    return database.mCallbacks;
  }

  // Called from the delegate's onOpen so the base class holds the live connection before any open
  // callback fires.
  public static void assignDatabase(ZenvaDexDatabase_Impl database, SupportSQLiteDatabase db) {
    database.mDatabase = db;
  }

  public static void initInvalidationTracker(ZenvaDexDatabase_Impl database, SupportSQLiteDatabase db) {
    database.internalInitInvalidationTracker(db);
  }

  // Fills the string constants used below; the flag repeats the work once more.
  public static void initStrings(boolean repeat) {
    if (repeat) {
      initStrings(false);
    }
    legacyHash = Slot.decode("");
    tableName = Slot.decode("");
    identityHash = Slot.decode("");
    clearTableSql = Slot.decode("");
    afterClearQuery = Slot.decode("");
    afterClearSql = Slot.decode("");
  }

  public static List getOpenCallbacks(ZenvaDexDatabase_Impl database) {
    return database.mCallbacks;
  }

  @Override
  @NonNull
  public final SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // RoomOpenHelper compares the stored identity hash with identityHash, also accepts legacyHash,
    // and migrates towards the version 2 passed to the delegate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new ZenvaDexOpenHelperDelegate(this, 2), identityHash, legacyHash);
    final SupportSQLiteOpenHelper.Configuration _sqCfg = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration builds the real helper, so the SQLite backend is chosen
    // by whoever built the configuration.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqCfg);
    return _helper;
  }

  @Override
  @NonNull
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The shadow-table and view maps are empty, so only the table in tableName is tracked for
    // changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, tableName);
  }

  @Override
  public final void clearAllTables() {
    // Throws when called on the main thread unless the configuration allows main-thread queries.
    assertNotMainThread();
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      // Goes through the base class transaction methods rather than _db directly, so Room's own
      // transaction bookkeeping stays consistent.
      super.beginTransaction();
      _db.execSQL(clearTableSql);
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction even when execSQL throws, so the connection is never left inside an
      // open transaction.
      super.endTransaction();
      _db.query(afterClearQuery).close();
      // afterClearSql runs only when no outer transaction is still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL(afterClearSql);
      }
    }
  }

  @Override
  @NonNull
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Declares the DAO with no required type converters.
    _typeConvertersMap.put(ZenvaDexDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public final List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    // Migration1To2 is always registered, and the spec map is not consulted.
    _autoMigrations.add(new Migration1To2());
    return _autoMigrations;
  }

  @Override
  public final ZenvaDexDao getZenvaDexDao() {
    // Fast path with no lock once the DAO exists.
    if (zenvaDexDao != null) {
      return zenvaDexDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so that two racing callers create only one ZenvaDexDaoImpl.
        if(zenvaDexDao == null) {
          zenvaDexDao = new ZenvaDexDaoImpl(this);
        }
        return zenvaDexDao;
      }
    }
  }
}
