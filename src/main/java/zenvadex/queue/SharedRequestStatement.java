/*
 * Supplies sharedSql to Room, which compiles it once and hands out the same statement through
 * acquire and release; callers bind any arguments themselves.
 */
package zenvadex.queue;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class SharedRequestStatement extends SharedSQLiteStatement {
    final RequestDao owner;

    static String sharedSql;

    public static void initSharedSql(boolean b) {
        if (b) {
            initSharedSql(false);
        }
        sharedSql = RowCountTask.decode("");
    }

    static {
        initSharedSql(false);
    }


    @Override
    public String createQuery() {
        return sharedSql;
    }

    public SharedRequestStatement(RequestDao owner,RoomDatabase database) {
        super(database);
        this.owner = owner;
    }
}
