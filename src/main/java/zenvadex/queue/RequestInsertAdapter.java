/*
 * Binds a RequestEntry's seven fields to the insert statement that Room compiles from insertSql
 * and reuses across inserts.
 */
package zenvadex.queue;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestEntry;

class RequestInsertAdapter extends EntityInsertionAdapter<RequestEntry> {
    final RequestDao owner;

    static String insertSql;

    public static void initInsertSql(boolean b) {
        if (b) {
            initInsertSql(false);
        }
        insertSql = RowCountTask.decode("");
    }

    static {
        initInsertSql(false);
    }


    @Override
    public String createQuery() {
        return insertSql;
    }

    public RequestInsertAdapter(RequestDao owner,RoomDatabase database) {
        super(database);
        this.owner = owner;
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, RequestEntry value) {
        stmt.bindLong(1, value.rowId);
        stmt.bindString(2, value.key);
        stmt.bindString(3, value.queueName);
        // payload is the only field checked for null, which becomes SQL NULL; key, queueName and
        // url are passed to bindString as they are.
        if (value.payload == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.payload);
        }
        stmt.bindLong(5, value.createdAt);
        stmt.bindString(6, value.url);
        stmt.bindLong(7, value.retryCount);
    }
}
