/*
 * Upgrades a Room database from schema version 1 to 2 by running one SQL statement, decoded into a
 * static string when the class loads.
 */
package achievements.data;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration1To2 extends Migration {
    static String migrationSql;

    static {
        initSql(false);
    }

    public Migration1To2() {
        super(1, 2);
    }

    public static void initSql(boolean z) {
        if (z) {
            initSql(false);
        }
        migrationSql = SqlStatement.decode("");
    }

    @Override // androidx.room.migration.Migration
    public final void migrate(SupportSQLiteDatabase db) {
        db.execSQL(migrationSql);
    }
}
