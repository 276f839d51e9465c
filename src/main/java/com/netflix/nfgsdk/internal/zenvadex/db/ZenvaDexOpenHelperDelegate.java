/*
 * Delegate that RoomOpenHelper calls during the lifecycle of the ZenvaDex database file. It
 * creates the tables in a new file, drops them on a destructive migration, hands the opened
 * connection to ZenvaDexDatabase_Impl and checks the stored table layout against the expected one.
 * All SQL text, table and column names come from static strings that the static initializer fills
 * before any callback can run. Callback lists are fetched through the static accessors of
 * ZenvaDexDatabase_Impl, and notification is skipped when the list is null.
 */
package com.netflix.nfgsdk.internal.zenvadex.db;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

class ZenvaDexOpenHelperDelegate extends RoomOpenHelper.Delegate {
  static String fourthOptionalColumn;
  static String secondOptionalColumn;
  static String thirdOptionalColumn;
  static String firstCreateSql;
  static String columnType;
  static String thirdKeyColumnType;
  static String secondKeyColumn;
  static String firstOptionalColumn;
  static String dropSql;
  static String tableName;
  static String thirdKeyColumn;
  static String firstKeyColumn;
  static String secondCreateSql;
  static String thirdCreateSql;
  /**
   * The owning database, whose callbacks and connection this delegate reaches through its static
   * accessors.
   */
  final ZenvaDexDatabase_Impl zenvaDexDatabase;

  static {
    initStrings(false);
  }

  public ZenvaDexOpenHelperDelegate(ZenvaDexDatabase_Impl zenvaDexDatabase, int vers) {
    // The version goes to the base Delegate, which RoomOpenHelper reads to decide when a migration
    // is needed.
    super(vers);
    this.zenvaDexDatabase = zenvaDexDatabase;
  }

  // Fills the string constants used below; the flag repeats the work once more.
  public static void initStrings(boolean repeat) {
    if (repeat) {
      initStrings(false);
    }
    thirdCreateSql = Slot.decode("");
    secondCreateSql = Slot.decode("");
    dropSql = Slot.decode("");
    thirdOptionalColumn = Slot.decode("");
    thirdKeyColumnType = Slot.decode("");
    firstOptionalColumn = Slot.decode("");
    columnType = Slot.decode("");
    firstKeyColumn = Slot.decode("");
    firstCreateSql = Slot.decode("");
    fourthOptionalColumn = Slot.decode("");
    secondOptionalColumn = Slot.decode("");
    secondKeyColumn = Slot.decode("");
    thirdKeyColumn = Slot.decode("");
    tableName = Slot.decode("");
  }

  @Override
  public void createAllTables(SupportSQLiteDatabase _db) {
    // The three statements run in this order on the new file, and if one throws, the statements
    // after it are not run.
    _db.execSQL(firstCreateSql);
    _db.execSQL(secondCreateSql);
    _db.execSQL(thirdCreateSql);
  }

  @Override
  public void dropAllTables(SupportSQLiteDatabase _db) {
    // Tables are dropped before callbacks hear of the destructive migration, so each callback sees
    // the emptied schema.
    _db.execSQL(dropSql);
    List<? extends RoomDatabase.Callback> _callbacks = ZenvaDexDatabase_Impl.getDropCallbacks(zenvaDexDatabase);
    if (_callbacks != null) {
      for (RoomDatabase.Callback _callback : _callbacks) {
        _callback.onDestructiveMigration(_db);
      }
    }
  }

  @Override
  public void onCreate(SupportSQLiteDatabase _db) {
    List<? extends RoomDatabase.Callback> _callbacks = ZenvaDexDatabase_Impl.getCreateCallbacks(zenvaDexDatabase);
    if (_callbacks != null) {
      for (RoomDatabase.Callback _callback : _callbacks) {
        _callback.onCreate(_db);
      }
    }
  }

  @Override
  public void onOpen(SupportSQLiteDatabase _db) {
    // The connection is assigned and the invalidation tracker set up before user onOpen callbacks
    // run, so a callback that queries through the database finds it ready.
    ZenvaDexDatabase_Impl.assignDatabase(zenvaDexDatabase, _db);
    ZenvaDexDatabase_Impl.initInvalidationTracker(zenvaDexDatabase, _db);
    List<? extends RoomDatabase.Callback> _callbacks = ZenvaDexDatabase_Impl.getOpenCallbacks(zenvaDexDatabase);
    if (_callbacks != null) {
      for (RoomDatabase.Callback _callback : _callbacks) {
        _callback.onOpen(_db);
      }
    }
  }

  @Override
  public void onPreMigrate(SupportSQLiteDatabase _db) {
    // Removes any Room FTS sync triggers before migrations alter the schema.
    DBUtil.dropFtsSyncTriggers(_db);
  }

  @Override
  public void onPostMigrate(SupportSQLiteDatabase _db) {
  }

  @Override
  @NonNull
  public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase _db) {
    // The capacity 7 matches the seven expected columns.
    final HashMap<String, TableInfo.Column> _columnsRecords = new HashMap<String, TableInfo.Column>(7);
    // Primary-key positions 1, 2 and 3 mark the composite key columns in that order, and each of
    // them is not-null.
    _columnsRecords.put(firstKeyColumn, new TableInfo.Column(firstKeyColumn, columnType, true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecords.put(secondKeyColumn, new TableInfo.Column(secondKeyColumn, columnType, true, 2, null, TableInfo.CREATED_FROM_ENTITY));
    // Position 0 means the column is outside the primary key, and notNull false lets it hold null.
    _columnsRecords.put(firstOptionalColumn, new TableInfo.Column(firstOptionalColumn, columnType, false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // The third key column is the only one that uses thirdKeyColumnType; all the others use
    // columnType.
    _columnsRecords.put(thirdKeyColumn, new TableInfo.Column(thirdKeyColumn, thirdKeyColumnType, true, 3, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecords.put(secondOptionalColumn, new TableInfo.Column(secondOptionalColumn, columnType, false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecords.put(thirdOptionalColumn, new TableInfo.Column(thirdOptionalColumn, columnType, false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecords.put(fourthOptionalColumn, new TableInfo.Column(fourthOptionalColumn, columnType, false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // No foreign keys or indices are expected on the table.
    final HashSet<TableInfo.ForeignKey> _foreignKeysRecords = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesRecords = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoRecords = new TableInfo(tableName, _columnsRecords, _foreignKeysRecords, _indicesRecords);
    // Reads the actual columns, foreign keys and indices of tableName from the open file.
    final TableInfo _existingRecords = TableInfo.read(_db, tableName);
    if (! _infoRecords.equals(_existingRecords)) {
      // The result carries both layouts as text; RoomOpenHelper throws with this message when
      // validation fails.
      return new RoomOpenHelper.ValidationResult(false, "" + _infoRecords + "" + _existingRecords);
    }
    return new RoomOpenHelper.ValidationResult(true, null);
  }
}
