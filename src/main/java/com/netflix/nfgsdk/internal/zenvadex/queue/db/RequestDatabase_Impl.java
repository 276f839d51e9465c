/*
 * Room database implementation for RequestDatabase, built like the ZenvaDex one but at schema
 * version 1 with no migrations. createOpenHelper wraps a RequestOpenHelperDelegate in a
 * RoomOpenHelper that checks identityHash and legacyHash, and createInvalidationTracker observes
 * only the table in tableName. The static strings are filled through RequestEntry.decode when the
 * class loads, so they are in place before any instance is used. The static accessors are how the
 * delegate reaches mCallbacks, mDatabase and the invalidation tracker setup during open. The
 * RequestDao is created on first request under a lock and then reused.
 */
package com.netflix.nfgsdk.internal.zenvadex.queue.db;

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

import zenvadex.queue.RequestDao;
import zenvadex.queue.RequestDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RequestDatabase_Impl extends RequestDatabase {
  static String legacyHash;
  static String tableName;
  static String clearTableSql;
  static String identityHash;
  static String afterClearQuery;
  static String afterClearSql;
  // Volatile because getRequestDao reads it without a lock, and another thread must see it fully
  // built.
  public volatile RequestDaoImpl requestDao;

  static {
    // Class loading fills the strings once, before any method below reads them.
    initStrings(false);
  }

  // The drop, create and open getters all return the one mCallbacks list, which can be null.
  public static List getDropCallbacks(RequestDatabase_Impl database) {
    return database.mCallbacks;
  }

  public static List getCreateCallbacks(RequestDatabase_Impl database) {
    return database.mCallbacks;
  }

  // Used by the delegate's onOpen to store the live connection before callbacks run.
  public static void assignDatabase(RequestDatabase_Impl database, SupportSQLiteDatabase db) {
    database.mDatabase = db;
  }

  public static void initInvalidationTracker(RequestDatabase_Impl database, SupportSQLiteDatabase db) {
    database.internalInitInvalidationTracker(db);
  }

  public static List getOpenCallbacks(RequestDatabase_Impl database) {
    return database.mCallbacks;
  }

  // Fills the string constants used below; the flag repeats the work once more.
  public static void initStrings(boolean repeat) {
    if (repeat) {
      initStrings(false);
    }
    clearTableSql = RequestEntry.decode("");
    afterClearQuery = RequestEntry.decode("");
    afterClearSql = RequestEntry.decode("");
    tableName = RequestEntry.decode("");
    identityHash = RequestEntry.decode("");
    legacyHash = RequestEntry.decode("");
  }

  @Override
  @NonNull
  public final SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 1 passed here is what RoomOpenHelper compares with the file's stored version; no
    // migrations are registered, so a mismatch cannot be bridged through this class.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RequestOpenHelperDelegate(this, 1), identityHash, legacyHash);
    final SupportSQLiteOpenHelper.Configuration _sqCfg = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqCfg);
    return _helper;
  }

  @Override
  @NonNull
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // With empty shadow-table and view maps, change tracking covers just tableName.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, tableName);
  }

  @Override
  public final void clearAllTables() {
    // Throws on the main thread unless the configuration permits main-thread queries.
    assertNotMainThread();
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The clear runs inside a transaction opened through the base class so Room's transaction
      // state stays in step.
      _db.execSQL(clearTableSql);
      super.setTransactionSuccessful();
    } finally {
      // Run in finally so the transaction is closed even when the clear fails.
      super.endTransaction();
      _db.query(afterClearQuery).close();
      // afterClearSql is skipped while an outer transaction is still active on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL(afterClearSql);
      }
    }
  }

  @Override
  @NonNull
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // RequestDao is listed with an empty converter list.
    _typeConvertersMap.put(RequestDao.class, Collections.emptyList());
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
    // Returns an empty list, so RequestDatabase declares no auto migrations.
    return _autoMigrations;
  }

  @Override
  public final RequestDao getRequestDao() {
    // Unlocked fast path once the DAO is set.
    if (requestDao != null) {
      return requestDao;
    } else {
      synchronized(this) {
        // The second check under the lock stops two threads from each building a RequestDaoImpl.
        if(requestDao == null) {
          requestDao = new RequestDaoImpl(this);
        }
        return requestDao;
      }
    }
  }
}
