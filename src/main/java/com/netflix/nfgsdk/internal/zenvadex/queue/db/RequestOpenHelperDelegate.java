/*
 * Delegate that RoomOpenHelper drives for the request queue database file: it creates tables,
 * drops them on destructive migration, publishes the opened connection to RequestDatabase_Impl and
 * compares the stored table layout with the expected one. SQL text and all column and table names
 * are static strings that the static initializer sets when the class loads. Callback lists come
 * from RequestDatabase_Impl's static accessors and are skipped when null. The constructor passes
 * its version straight to the base Delegate, and the database reference is kept for those accessor
 * calls.
 */
package com.netflix.nfgsdk.internal.zenvadex.queue.db;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

class RequestOpenHelperDelegate extends RoomOpenHelper.Delegate {
  static String firstRequiredColumn;
  static String dropSql;
  static String secondRequiredColumn;
  static String tableName;
  static String thirdKeyColumn;
  static String thirdCreateSql;
  static String keyColumnType;
  static String requiredColumnType;
  static String secondKeyColumn;
  static String thirdRequiredColumn;
  static String optionalColumn;
  static String firstCreateSql;
  static String firstKeyColumn;
  static String secondCreateSql;
  /**
   * The owning database; it is needed to fetch its callbacks and to hand it the opened connection.
   */
  final RequestDatabase_Impl requestDatabase;

  static {
    initStrings(false);
  }

  public RequestOpenHelperDelegate(RequestDatabase_Impl requestDatabase, int vers) {
    // RoomOpenHelper reads this version to decide whether the file needs creating or migrating.
    super(vers);
    this.requestDatabase = requestDatabase;
  }

  // Fills the string constants used below; the flag repeats the work once more.
  public static void initStrings(boolean repeat) {
    if (repeat) {
      initStrings(false);
    }
    requiredColumnType = RequestEntry.decode("");
    firstKeyColumn = RequestEntry.decode("");
    secondKeyColumn = RequestEntry.decode("");
    firstCreateSql = RequestEntry.decode("");
    keyColumnType = RequestEntry.decode("");
    tableName = RequestEntry.decode("");
    dropSql = RequestEntry.decode("");
    firstRequiredColumn = RequestEntry.decode("");
    optionalColumn = RequestEntry.decode("");
    secondRequiredColumn = RequestEntry.decode("");
    thirdKeyColumn = RequestEntry.decode("");
    thirdRequiredColumn = RequestEntry.decode("");
    secondCreateSql = RequestEntry.decode("");
    thirdCreateSql = RequestEntry.decode("");
  }

  @Override
  public void createAllTables(SupportSQLiteDatabase _db) {
    // The three statements run in order, and an exception from one stops the rest.
    _db.execSQL(firstCreateSql);
    _db.execSQL(secondCreateSql);
    _db.execSQL(thirdCreateSql);
  }

  @Override
  public void dropAllTables(SupportSQLiteDatabase _db) {
    // The drop happens first, so onDestructiveMigration callbacks see the tables already gone.
    _db.execSQL(dropSql);
    List<? extends RoomDatabase.Callback> _callbacks = RequestDatabase_Impl.getDropCallbacks(requestDatabase);
    if (_callbacks != null) {
      for (RoomDatabase.Callback _callback : _callbacks) {
        _callback.onDestructiveMigration(_db);
      }
    }
  }

  @Override
  public void onCreate(SupportSQLiteDatabase _db) {
    List<? extends RoomDatabase.Callback> _callbacks = RequestDatabase_Impl.getCreateCallbacks(requestDatabase);
    if (_callbacks != null) {
      for (RoomDatabase.Callback _callback : _callbacks) {
        _callback.onCreate(_db);
      }
    }
  }

  @Override
  public void onOpen(SupportSQLiteDatabase _db) {
    // The connection and invalidation tracker must be in place before onOpen callbacks, so any
    // query a callback makes goes through a ready database.
    RequestDatabase_Impl.assignDatabase(requestDatabase, _db);
    RequestDatabase_Impl.initInvalidationTracker(requestDatabase, _db);
    List<? extends RoomDatabase.Callback> _callbacks = RequestDatabase_Impl.getOpenCallbacks(requestDatabase);
    if (_callbacks != null) {
      for (RoomDatabase.Callback _callback : _callbacks) {
        _callback.onOpen(_db);
      }
    }
  }

  @Override
  public void onPreMigrate(SupportSQLiteDatabase _db) {
    // Drops any Room FTS sync triggers so they do not interfere with migration steps.
    DBUtil.dropFtsSyncTriggers(_db);
  }

  @Override
  public void onPostMigrate(SupportSQLiteDatabase _db) {
  }

  @Override
  @NonNull
  public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase _db) {
    // Sized for the seven expected columns.
    final HashMap<String, TableInfo.Column> _columnsRequests = new HashMap<String, TableInfo.Column>(7);
    // The required columns use requiredColumnType, are not-null, and sit at key position 0, which
    // means they are outside the primary key.
    _columnsRequests.put(firstRequiredColumn, new TableInfo.Column(firstRequiredColumn, requiredColumnType, true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // Key positions 1, 2 and 3 make a composite primary key over these three columns in that
    // order.
    _columnsRequests.put(firstKeyColumn, new TableInfo.Column(firstKeyColumn, keyColumnType, true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRequests.put(secondKeyColumn, new TableInfo.Column(secondKeyColumn, keyColumnType, true, 2, null, TableInfo.CREATED_FROM_ENTITY));
    // The only nullable column; it shares keyColumnType but is not part of the key.
    _columnsRequests.put(optionalColumn, new TableInfo.Column(optionalColumn, keyColumnType, false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRequests.put(secondRequiredColumn, new TableInfo.Column(secondRequiredColumn, requiredColumnType, true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRequests.put(thirdKeyColumn, new TableInfo.Column(thirdKeyColumn, keyColumnType, true, 3, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRequests.put(thirdRequiredColumn, new TableInfo.Column(thirdRequiredColumn, requiredColumnType, true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // The expected layout has no foreign keys and no indices.
    final HashSet<TableInfo.ForeignKey> _foreignKeysRequests = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesRequests = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoRequests = new TableInfo(tableName, _columnsRequests, _foreignKeysRequests, _indicesRequests);
    // The live layout of tableName is read from the open file and compared as a whole with the
    // expected TableInfo.
    final TableInfo _existingRequests = TableInfo.read(_db, tableName);
    if (! _infoRequests.equals(_existingRequests)) {
      // On mismatch both layouts go into the message, which RoomOpenHelper reports when it throws
      // on invalid schemas.
      return new RoomOpenHelper.ValidationResult(false, "" + _infoRequests + "" + _existingRequests);
    }
    return new RoomOpenHelper.ValidationResult(true, null);
  }
}
