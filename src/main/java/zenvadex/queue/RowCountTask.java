/*
 * Runs a query for a single long: call returns the first column of the first row, or 0 when the
 * cursor is empty. It then closes the cursor and releases the query. The class also holds decode,
 * which builds the package's SQL and column-name constants.
 */
package zenvadex.queue;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

class RowCountTask implements Callable<Long> {
    final RequestDao owner;

    final RoomSQLiteQuery query;

    public static char[] xorTable;

    // Reverses the XOR obfuscation applied to string constants, using a lazily built key table.
    public static String decode(String input) {
        // The 32767-char key table is built on first use and shared by all later calls; each entry
        // depends on the previous one and stays below 63.
        if (xorTable == null) {
            xorTable = new char[0x7fff];
            for (int i = 0, key = 3; i < 0x7fff; i = i + 1) {
                key = (key + (key ^ i) + 83) % 63;
                xorTable[i] = (char)key;
            }
        }
        char[] enc = input.toCharArray();
        char[] dec = new char[input.length()];
        for (int i = 0; i < input.length(); i++) {
            char x = enc[i];
            // dec starts as zeros, so each output char is the input char XORed with the table
            // entry at the same position. Inputs must therefore be at most 32767 chars long, the
            // size of the table.
            dec[i] = (char)(dec[i] + (x ^ (char)xorTable[i]));
        }
        return new String(dec);
    }
    public RowCountTask(RequestDao owner,RoomSQLiteQuery query) {
        this.owner = owner;
        this.query = query;
    }

    @Override
    public Long call() {
        Cursor cursor = DBUtil.query(owner.database, query, false,
                null);
        try {
            Long result;
            if (cursor.moveToFirst()) {
                result = cursor.getLong(0);
            } else {
                result = 0L;
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
