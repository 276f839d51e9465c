/*
 * Gives Room's SharedSQLiteStatement a fixed statement through createQuery, and provides decode,
 * which the data classes use to build their static strings.
 */
package achievements.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class SqlStatement extends SharedSQLiteStatement {
    static String query;
    public static char[] decodeTable;
    final AchievementDatabase database;

    static {
        initQuery(false);
    }

    public SqlStatement(AchievementDatabase database, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.database = database;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        return query;
    }

    public static void initQuery(boolean z) {
        if (z) {
            initQuery(false);
        }
        query = decode("");
    }

    // Decodes an obfuscated literal by XOR with a lazily generated table.
    public static String decode(String encoded) {
        int seed = 3;
        // The table is built on the first call and kept in a static field, so later calls skip the
        // loop.
        if (decodeTable == null) {
            decodeTable = new char[32767];
            for (int index = 0; index < 32767; index++) {
                // The sum is never negative and is reduced mod 63, so each entry lies in 0..62;
                // index 0 gives (3 + 3 + 25) % 63 = 31 and index 1 gives (31 + 30 + 25) % 63 = 23.
                seed = (seed + (seed ^ index) + 25) % 63;
                decodeTable[index] = (char) seed;
            }
        }
        char[] result = new char[encoded.length()];
        char[] orig = encoded.toCharArray();
        for (int j = 0; j < encoded.length(); j++) {
            // result starts as zeros, so each output char is the input char XOR its table entry;
            // applying decode twice gives the input back, and inputs longer than 32767 chars throw
            // ArrayIndexOutOfBoundsException.
            result[j] = (char) (result[j] + (orig[j] ^ decodeTable[j]));
        }
        return new String(result);
    }
}
