/*
 * Acts as Room's open-helper delegate for the stats database, and holds one table's SQL and column
 * names as static strings made by StatsDatabase_Impl.decodeString. RoomOpenHelper calls
 * createAllTables and onCreate for a new file, onPreMigrate and dropAllTables around migrations,
 * and onValidateSchema to check the stored table. onOpen first stores the handle in the owning
 * database and starts its invalidation tracker, and only then runs the registered callbacks. Each
 * callback hook reads the owner's callback list through static accessors and skips it when null.
 */
package com.netflix.games.progression.stats.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

class StatsDatabaseOpenDelegate extends RoomOpenHelper.Delegate {
   static String thirdCreateSql;
   static String firstCreateSql;
   static String sixthColumn;
   static String dropTableSql;
   static String thirdColumn;
   static String valueColumnsType;
   static String keyColumnsType;
   static String firstColumn;
   static String secondColumn;
   static String tableName;
   static String seventhColumn;
   static String secondCreateSql;
   static String fifthColumn;
   static String fourthColumn;
   /**
    * This is the owning database, used to reach its callback list and to receive the opened handle
    * in onOpen.
    */
   final StatsDatabase_Impl database;

   static {
      initStrings(false);
   }

   /**
    * The version goes to Room's delegate base; StatsDatabase_Impl passes 1.
    */
   StatsDatabaseOpenDelegate(StatsDatabase_Impl database, int version) {
      super(version);
      this.database = database;
   }

   /**
    * Every name and statement uses the key table of StatsDatabase_Impl, not a table of this class.
    */
   public static void initStrings(boolean repeat) {
      if(repeat) {
         initStrings(false);
      }
      dropTableSql = StatsDatabase_Impl.decodeString("");
      thirdCreateSql = StatsDatabase_Impl.decodeString("");
      sixthColumn = StatsDatabase_Impl.decodeString("");
      firstCreateSql = StatsDatabase_Impl.decodeString("");
      valueColumnsType = StatsDatabase_Impl.decodeString("");
      secondCreateSql = StatsDatabase_Impl.decodeString("");
      fifthColumn = StatsDatabase_Impl.decodeString("");
      tableName = StatsDatabase_Impl.decodeString("");
      thirdColumn = StatsDatabase_Impl.decodeString("");
      secondColumn = StatsDatabase_Impl.decodeString("");
      seventhColumn = StatsDatabase_Impl.decodeString("");
      keyColumnsType = StatsDatabase_Impl.decodeString("");
      firstColumn = StatsDatabase_Impl.decodeString("");
      fourthColumn = StatsDatabase_Impl.decodeString("");
   }

   @Override
   public void createAllTables(SupportSQLiteDatabase sqliteDatabase) {
      // The three statements run in this order on the given handle, with no transaction opened
      // here.
      sqliteDatabase.execSQL(firstCreateSql);
      sqliteDatabase.execSQL(secondCreateSql);
      sqliteDatabase.execSQL(thirdCreateSql);
   }

   @Override
   public void dropAllTables(SupportSQLiteDatabase sqliteDatabase) {
      // One drop statement runs, and then each registered callback is told of the destructive
      // migration on the same handle.
      sqliteDatabase.execSQL(dropTableSql);
      List callbacks = StatsDatabase_Impl.callbacksForDrop(this.database);
      if(callbacks != null) {
         for(RoomDatabase.Callback callback : (List<RoomDatabase.Callback>)callbacks) {
            callback.onDestructiveMigration(sqliteDatabase);
         }
      }

   }

   @Override
   public void onCreate(SupportSQLiteDatabase sqliteDatabase) {
      List callbacks = StatsDatabase_Impl.callbacksForCreate(this.database);
      if(callbacks != null) {
         for(RoomDatabase.Callback callback : (List<RoomDatabase.Callback>)callbacks) {
            callback.onCreate(sqliteDatabase);
         }
      }

   }

   @Override
   public void onOpen(SupportSQLiteDatabase sqliteDatabase) {
      // The handle and tracker are set before the callbacks run, so code reached from a callback's
      // onOpen finds the database ready.
      StatsDatabase_Impl.setDatabase(this.database, sqliteDatabase);
      StatsDatabase_Impl.initInvalidationTracker(this.database, sqliteDatabase);
      List callbacks = StatsDatabase_Impl.callbacksForOpen(this.database);
      if(callbacks != null) {
         for(RoomDatabase.Callback callback : (List<RoomDatabase.Callback>)callbacks) {
            callback.onOpen(sqliteDatabase);
         }
      }

   }

   @Override
   public void onPostMigrate(SupportSQLiteDatabase sqliteDatabase) {
   }

   @Override
   public void onPreMigrate(SupportSQLiteDatabase sqliteDatabase) {
      // Room's DBUtil removes full-text-search sync triggers before the migration runs.
      DBUtil.dropFtsSyncTriggers(sqliteDatabase);
   }

   @Override
   public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase sqliteDatabase) {
      // Seven columns are all marked not-null, and only firstColumn has primary-key position 1.
      // Three columns use keyColumnsType and four use valueColumnsType. The map is keyed by name,
      // so the fifth and sixth puts may come in either order.
      HashMap<String, TableInfo.Column> columns = new HashMap<>(7);
      TableInfo.Column column1 = new TableInfo.Column(firstColumn, keyColumnsType, true, 1, (String)null, 1);
      columns.put(firstColumn, column1);
      TableInfo.Column column2 = new TableInfo.Column(secondColumn, keyColumnsType, true, 0, (String)null, 1);
      columns.put(secondColumn, column2);
      TableInfo.Column column3 = new TableInfo.Column(thirdColumn, keyColumnsType, true, 0, (String)null, 1);
      columns.put(thirdColumn, column3);
      TableInfo.Column column4 = new TableInfo.Column(fourthColumn, valueColumnsType, true, 0, (String)null, 1);
      columns.put(fourthColumn, column4);
      TableInfo.Column column5 = new TableInfo.Column(sixthColumn, valueColumnsType, true, 0, (String)null, 1);
      columns.put(sixthColumn, column5);
      TableInfo.Column column6 = new TableInfo.Column(fifthColumn, valueColumnsType, true, 0, (String)null, 1);
      columns.put(fifthColumn, column6);
      TableInfo.Column column7 = new TableInfo.Column(seventhColumn, valueColumnsType, true, 0, (String)null, 1);
      columns.put(seventhColumn, column7);
      // Empty foreign-key and index sets mean a stored table that has any index or foreign key
      // fails the comparison.
      HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
      HashSet<TableInfo.Index> indices = new HashSet<>(0);
      TableInfo expected = new TableInfo(tableName, columns, foreignKeys, indices);
      // Reads the table's actual column, key and index layout from the opened database for
      // comparison.
      TableInfo existing = TableInfo.read(sqliteDatabase, tableName);
      if(!expected.equals(existing)) {
         // On a mismatch it returns an invalid result whose message joins the expected and found
         // descriptions, and RoomOpenHelper treats that as a failed schema check.
         return new RoomOpenHelper.ValidationResult(false, "" + expected + "" + existing);
      }

      return new RoomOpenHelper.ValidationResult(true, (String)null);
   }
}
