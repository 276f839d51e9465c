/*
 * Implements the Room database for stats. createOpenHelper builds the SQLite helper around
 * StatsDatabaseOpenDelegate and two stored hashes, and getStatsDao lazily makes one DAO.
 * clearAllTables empties the table inside a transaction. Static accessors give the delegate the
 * protected callback list and database handle. Its strings come from its own XOR key table, which
 * the delegate's strings also use.
 */
package com.netflix.games.progression.stats.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.StatsDao;
import dao.StatsDaoImpl;

public final class StatsDatabase_Impl extends StatsDatabase {
   static String clearTableSql;
   // Key table used by decodeString, built on first use
   public static char[] decodeTable;
   static String identityHash;
   static String postClearQuery;
   static String legacyHash;
   static String tableName;
   static String postClearSql;
   /**
    * volatile lets getStatsDao's unlocked first read see a fully built DAO that another thread
    * published.
    */
   public volatile StatsDaoImpl statsDao;

   static {
      initStrings(false);
   }

   /**
    * All three accessors return the same mCallbacks list, which may be null; the delegate checks
    * for that.
    */
   static List callbacksForDrop(StatsDatabase_Impl database) {
      return database.mCallbacks;
   }

   static List callbacksForCreate(StatsDatabase_Impl database) {
      return database.mCallbacks;
   }

   static List callbacksForOpen(StatsDatabase_Impl database) {
      return database.mCallbacks;
   }

   static void setDatabase(StatsDatabase_Impl database, SupportSQLiteDatabase sqliteDatabase) {
      database.mDatabase = sqliteDatabase;
   }

   static void initInvalidationTracker(StatsDatabase_Impl database, SupportSQLiteDatabase sqliteDatabase) {
      database.internalInitInvalidationTracker(sqliteDatabase);
   }

   public static void initStrings(boolean repeat) {
      if(repeat) {
         initStrings(false);
      }
      identityHash = decodeString("");
      clearTableSql = decodeString("");
      postClearQuery = decodeString("");
      legacyHash = decodeString("");
      postClearSql = decodeString("");
      tableName = decodeString("");
   }

   // XORs each character with a generated key sequence
   public static String decodeString(String encoded) {
      int seed = 3;
      if(decodeTable == null) {
         decodeTable = new char[32767];

         for(int index = 0; index < 32767; ++index) {
            // The constant 118 differs from the one in AchievementCount, so the two classes build
            // different key tables and their stored strings can't be swapped.
            seed = (seed + (seed ^ index) + 118) % 63;
            decodeTable[index] = (char)seed;
         }
      }

      char[] decoded = new char[encoded.length()];
      char[] source = encoded.toCharArray();

      for(int index = 0; index < encoded.length(); ++index) {
         decoded[index] += (char)(source[index] ^ decodeTable[index]);
      }

      return new String(decoded);
   }

   @Override
   public final StatsDao getStatsDao() {
      // This is double-checked locking: the fast path skips the lock, and the re-check inside it
      // means only one StatsDaoImpl is ever created.
      if(this.statsDao != null) {
         return this.statsDao;
      } else {
         synchronized(this) {
            if(this.statsDao == null) {
               this.statsDao = new StatsDaoImpl(this);
            }

            return this.statsDao;
         }
      }
   }

   @Override
   public final void clearAllTables() {
      // Room throws here when called on the main thread, before any database work.
      this.assertNotMainThread();
      SupportSQLiteDatabase writableDatabase = this.getOpenHelper().getWritableDatabase();

      try {
         this.beginTransaction();
         writableDatabase.execSQL(clearTableSql);
         this.setTransactionSuccessful();
      } finally {
         // The finally block ends the transaction even if the clear statement throws. It then runs
         // and closes a query, and runs postClearSql only when no outer transaction is still open.
         this.endTransaction();
         writableDatabase.query(postClearQuery).close();
         if(!writableDatabase.inTransaction()) {
            writableDatabase.execSQL(postClearSql);
         }

      }

   }

   @Override
   public final InvalidationTracker createInvalidationTracker() {
      HashMap<String, String> shadowTables = new HashMap<>(0);
      HashMap<String, Set<String>> viewTables = new HashMap<>(0);
      // The tracker has no shadow or view tables and watches only the single table name.
      return new InvalidationTracker(this, shadowTables, viewTables, tableName);
   }

   @Override
   public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      // The delegate gets schema version 1, and the identity and legacy hashes let RoomOpenHelper
      // compare the schema identity stored in the file.
      RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new StatsDatabaseOpenDelegate(this, 1), identityHash, legacyHash);
      SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name).callback(openHelper).build();
      // The configured factory makes the real helper, with RoomOpenHelper as its callback, so the
      // delegate's hooks run on create, upgrade and open.
      return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
   }

   @Override
   public final List getAutoMigrations(Map specs) {
      // There are no auto-migrations; each call returns a new empty list.
      return new ArrayList<>();
   }

   @Override
   public final Set getRequiredAutoMigrationSpecs() {
      return new HashSet<>();
   }

   @Override
   public final Map getRequiredTypeConverters() {
      HashMap converters = new HashMap<>();
      // StatsDao is registered with an empty list, so it needs no type converters.
      converters.put(StatsDao.class, Collections.emptyList());
      return converters;
   }
}
