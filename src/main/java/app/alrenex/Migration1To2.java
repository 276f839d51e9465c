/*
 * Room migration that moves the database from schema version 1 to 2 by running one SQL statement
 * held in a static field.
 */
package app.alrenex;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration1To2 extends Migration {
  static String migrationSql;

  public Migration1To2() {
    super(1, 2);
  }

  @Override
  public final void migrate(final SupportSQLiteDatabase supportSQLiteDatabase) {
    // The static initializer has already filled migrationSql before Room can call this.
    supportSQLiteDatabase.execSQL(migrationSql);
  }

  // Decodes the migration statement; when b is set it is decoded twice.
  public static void initMigrationSql(final boolean b) {
    if (b) {
        initMigrationSql(false);
    }

    migrationSql = SlotLoadContinuation.decode("");
  }

  static {
      initMigrationSql(false);
  }

}
