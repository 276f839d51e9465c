/*
 * Runs a prepared Room query against RequestDao's database and maps each row to a RequestEntry, in
 * cursor order. Column indexes are resolved by name once before the loop, and the cursor and query
 * are released however the call ends.
 */
package zenvadex.queue;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class LoadAllCallable implements Callable<List<RequestEntry>> {
    final RequestDao owner;

    final RoomSQLiteQuery query;

    public LoadAllCallable(RequestDao owner, RoomSQLiteQuery query) {
        this.owner = owner;
        this.query = query;
    }

    @Override
    public List<RequestEntry> call() {
        // Runs the query without copying the cursor into memory and with no cancellation signal.
        Cursor cursor = DBUtil.query(owner.database, query, false, null);
        try {
            // If the result lacks any of the seven named columns, this throws before any row is
            // read.
            final int firstColumn = CursorUtil.getColumnIndexOrThrow(cursor, RequestEntryQuery.firstColumn);
            final int secondColumn = CursorUtil.getColumnIndexOrThrow(cursor, RequestEntryQuery.secondColumn);
            final int thirdColumn = CursorUtil.getColumnIndexOrThrow(cursor, RequestEntryQuery.thirdColumn);
            final int fourthColumn = CursorUtil.getColumnIndexOrThrow(cursor, RequestEntryQuery.fourthColumn);
            final int fifthColumn = CursorUtil.getColumnIndexOrThrow(cursor, RequestEntryQuery.fifthColumn);
            final int sixthColumn = CursorUtil.getColumnIndexOrThrow(cursor, RequestEntryQuery.sixthColumn);
            final int seventhColumn = CursorUtil.getColumnIndexOrThrow(cursor, RequestEntryQuery.seventhColumn);
            // Sized to the row count; an empty result gives an empty list.
            final List<RequestEntry> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Only the fourth column is explicitly mapped to null when it holds SQL NULL.
                list.add(new RequestEntry(cursor.getLong(firstColumn), cursor.getString(secondColumn),
                        cursor.getString(thirdColumn), cursor.isNull(fourthColumn) ? null : cursor.getString(fourthColumn),
                        cursor.getLong(fifthColumn), cursor.getString(sixthColumn), cursor.getInt(seventhColumn)));
            }
            return list;
        } finally {
            // Runs even when a column lookup throws. Releasing the query returns it to Room's
            // pool, so this callable must not run twice.
            cursor.close();
            query.release();
        }
    }
}
