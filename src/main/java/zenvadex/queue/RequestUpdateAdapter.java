/*
 * Supplies updateSql and binds three fields of a RequestEntry to it; Room compiles the statement
 * once and reuses it for each entity.
 */
package zenvadex.queue;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestEntry;

class RequestUpdateAdapter extends EntityDeletionOrUpdateAdapter<RequestEntry> {
    final RequestDao owner;

    static String updateSql;

    public static void initUpdateSql(boolean b) {
        if (b) {
            initUpdateSql(false);
        }
        updateSql = RowCountTask.decode("");
    }

    static {
        initUpdateSql(false);
    }


    @Override
    public String createQuery() {
        return updateSql;
    }

    public RequestUpdateAdapter(RequestDao owner,RoomDatabase database) {
        super(database);
        this.owner = owner;
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, RequestEntry value) {
        stmt.bindString(1, value.key);
        stmt.bindString(2, value.queueName);
        stmt.bindString(3, value.url);
    }
}
