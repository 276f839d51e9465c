/*
 * Runs a prepared query and maps at most its first row to a RequestEntry, returning null when
 * there are no rows. Column indexes are resolved by name before anything is read. The finally
 * block closes the cursor and releases the query, so an instance serves a single call.
 */
package zenvadex.queue;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestEntry;

import java.util.concurrent.Callable;

class RequestEntryQuery implements Callable<RequestEntry> {
    final RequestDao owner;

    final RoomSQLiteQuery query;

    static String sixthColumn;

    static String thirdColumn;

    static String firstColumn;

    static String fourthColumn;

    static String seventhColumn;

    static String secondColumn;

    static String fifthColumn;

    /**
     * Loads the seven column names; passing true repeats the assignments, and the static block
     * passes false.
     */
    public static void initColumnNames(boolean b) {
        if (b) {
            initColumnNames(false);
        }
        thirdColumn = RowCountTask.decode("");
        firstColumn = RowCountTask.decode("");
        secondColumn = RowCountTask.decode("");
        fifthColumn = RowCountTask.decode("");
        sixthColumn = RowCountTask.decode("");
        seventhColumn = RowCountTask.decode("");
        fourthColumn = RowCountTask.decode("");
    }

    static {
        initColumnNames(false);
    }


    @Override
    public RequestEntry call() {
        RequestEntry retVal = null;
        // The false argument skips Room's cursor copy, and no cancellation signal is passed.
        Cursor cursor = DBUtil.query(owner.database, query, false,
                null);
        try {
            // The locals shadow the static name fields, so each static is read through the class
            // name. getColumnIndexOrThrow throws IllegalArgumentException when a name is absent,
            // before any row is read.
            final int firstColumn = CursorUtil.getColumnIndexOrThrow(cursor, RequestEntryQuery.firstColumn);

            final int secondColumn = CursorUtil.getColumnIndexOrThrow(cursor, RequestEntryQuery.secondColumn);

            final int thirdColumn = CursorUtil.getColumnIndexOrThrow(cursor, RequestEntryQuery.thirdColumn);

            final int fourthColumn = CursorUtil.getColumnIndexOrThrow(cursor, RequestEntryQuery.fourthColumn);

            final int fifthColumn = CursorUtil.getColumnIndexOrThrow(cursor, RequestEntryQuery.fifthColumn);

            final int sixthColumn = CursorUtil.getColumnIndexOrThrow(cursor, RequestEntryQuery.sixthColumn);

            final int seventhColumn = CursorUtil.getColumnIndexOrThrow(cursor, RequestEntryQuery.seventhColumn);

            // Only the first row is read; any further rows are ignored.
            if (cursor.moveToFirst()) {
                final long _tmpRowId;
                _tmpRowId = cursor.getLong(firstColumn);
                final String _tmpKey;
                _tmpKey = cursor.getString(secondColumn);
                final String _tmpQueueName;
                _tmpQueueName = cursor.getString(thirdColumn);
                final String _tmpPayload;
                // The payload column is the only one checked for null; the others are read
                // directly.
                if (cursor.isNull(fourthColumn)) {
                    _tmpPayload = null;
                } else {
                    _tmpPayload = cursor.getString(fourthColumn);
                }
                final long _tmpCreatedAt;
                _tmpCreatedAt = cursor.getLong(fifthColumn);
                final String _tmpUrl;
                _tmpUrl = cursor.getString(sixthColumn);
                final int _tmpRetryCount;
                _tmpRetryCount = cursor.getInt(seventhColumn);
                // Arguments follow the order rowId, key, queueName, payload, createdAt, url,
                // retryCount, matching the seven columns read above.
                retVal = new RequestEntry(_tmpRowId,_tmpKey,_tmpQueueName,_tmpPayload,_tmpCreatedAt,_tmpUrl,_tmpRetryCount);
            }
            return retVal;
        } finally {
            // Runs on every path, including a throw from the column lookup, and returns the query
            // to Room's pool.
            cursor.close();
            query.release();
        }
    }

    public RequestEntryQuery(RequestDao owner,RoomSQLiteQuery query) {
        this.owner = owner;
        this.query = query;
    }
}
