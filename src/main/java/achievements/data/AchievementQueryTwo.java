/*
 * Executes one Room query on the achievement database and maps every cursor row to an
 * AchievementEntry, collected into a list. After the constructor stores the database and the
 * prepared query, call() looks up seventeen column indices by static names set through
 * initColumnNames when the class loads. It reads each row into strings, boxed Longs and ints,
 * selects the category enum by ordinal and converts the flags integer with EnumConverters.toFlags.
 * The cursor is always closed and the query released in a finally block.
 */
package achievements.data;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.netflix.games.progression.achievements.db.AchievementEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
class AchievementQueryTwo
implements Callable {
    static {
        // Fills the static names during class initialization, ahead of any call() on an instance.
        AchievementQueryTwo.initColumnNames(false);
    }

    /**
     * call() later releases this query, so an instance should run call() once.
     */
    public AchievementQueryTwo(AchievementDatabase achievementDatabase, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = achievementDatabase;
        this.query = roomSQLiteQuery;
    }

    @Override
    public List<AchievementEntry> call() {
        AchievementDatabase achievementDatabase = this.database;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        Cursor cursor = DBUtil.query(achievementDatabase.roomDatabase, roomSQLiteQuery, false, null);
        try {
            // Lookups happen once per query; a missing column throws from getColumnIndexOrThrow
            // before any row is read.
            int n = CursorUtil.getColumnIndexOrThrow(cursor, AchievementQueryTwo.columnName0);
            int n2 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementQueryTwo.columnName1);
            int n3 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementQueryTwo.columnName2);
            int n4 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementQueryTwo.columnName3);
            int n5 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementQueryTwo.columnName4);
            int n6 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementQueryTwo.columnName5);
            int n7 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementQueryTwo.columnName6);
            int n8 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementQueryTwo.columnName7);
            int n9 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementQueryTwo.columnName8);
            int n10 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementQueryTwo.columnName9);
            int n11 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementQueryTwo.columnName10);
            int n12 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementQueryTwo.columnName11);
            int n13 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementQueryTwo.columnName12);
            int n14 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementQueryTwo.columnName13);
            int n15 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementQueryTwo.columnName14);
            int n16 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementQueryTwo.columnName15);
            int n17 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementQueryTwo.columnName16);
            // The list capacity equals the cursor's row count; no rows gives an empty list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int n18;
                int n19;
                int n20;
                // Columns 0 and 1 are read without isNull, while columns 2 to 6 are checked and
                // may be null.
                String string4 = cursor.getString(n);
                String string5 = cursor.getString(n2);
                String string6 = cursor.isNull(n3) ? null : cursor.getString(n3);
                String string7 = cursor.isNull(n4) ? null : cursor.getString(n4);
                String string8 = cursor.isNull(n5) ? null : cursor.getString(n5);
                String string9 = cursor.isNull(n6) ? null : cursor.getString(n6);
                String string10 = cursor.isNull(n7) ? null : cursor.getString(n7);
                Long l = cursor.isNull(n8) ? null : Long.valueOf(cursor.getLong(n8));
                Long l2 = cursor.isNull(n9) ? null : Long.valueOf(cursor.getLong(n9));
                Long l3 = cursor.isNull(n10) ? null : Long.valueOf(cursor.getLong(n10));
                // Read as an ordinal: the number stored here picks values()[number], and any
                // number outside the array's range throws ArrayIndexOutOfBoundsException.
                n20 = cursor.getInt(n11);
                this.database.converters.getClass();
                AchievementCategory achievementCategory = AchievementCategory.values()[n20];
                String string11 = cursor.isNull(n12) ? null : cursor.getString(n12);
                long l4 = cursor.getLong(n13);
                n19 = cursor.getInt(n14);
                // Only checks converters for null by throwing NullPointerException; toFlags below
                // is called statically.
                this.database.converters.getClass();
                // A null result ends the whole read with IllegalStateException rather than leaving
                // out one row.
                AchievementFlags achievementFlags = EnumConverters.toFlags(n19);
                if (achievementFlags == null) {
                    throw new IllegalStateException(nullStateMessage);
                }
                n18 = cursor.getInt(n15);
                int n21 = cursor.getInt(n16);
                int n22 = cursor.getInt(n17);
                // Values are passed in column order 0 to 16; the column lookups and this call must
                // change together.
                arrayList.add(new AchievementEntry(string4, string5, string6, string7, string8, string9, string10, l, l2, l3, achievementCategory, string11, l4, achievementFlags, n18, n21, n22));
            }
            return arrayList;
        }
        finally {
            // Runs on every exit from the try, normal or exceptional: close the cursor, then
            // release the query.
            cursor.close();
            this.query.release();
        }
    }

    // Decodes the column names and the error message used when reading rows.
    public static void initColumnNames(boolean bl) {
        // With true, the call with false does all the assignments first and they run again below;
        // with false, there is no further recursion.
        if (bl) {
            AchievementQueryTwo.initColumnNames(false);
        }
        AchievementQueryTwo.columnName16 = SqlStatement.decode("");
        AchievementQueryTwo.columnName8 = SqlStatement.decode("");
        AchievementQueryTwo.columnName1 = SqlStatement.decode("");
        AchievementQueryTwo.columnName7 = SqlStatement.decode("");
        AchievementQueryTwo.columnName2 = SqlStatement.decode("");
        AchievementQueryTwo.columnName9 = SqlStatement.decode("");
        AchievementQueryTwo.columnName0 = SqlStatement.decode("");
        AchievementQueryTwo.columnName4 = SqlStatement.decode("");
        AchievementQueryTwo.columnName14 = SqlStatement.decode("");
        AchievementQueryTwo.columnName5 = SqlStatement.decode("");
        AchievementQueryTwo.nullStateMessage = SqlStatement.decode("");
        AchievementQueryTwo.columnName3 = SqlStatement.decode("");
        AchievementQueryTwo.columnName13 = SqlStatement.decode("");
        AchievementQueryTwo.columnName15 = SqlStatement.decode("");
        AchievementQueryTwo.columnName11 = SqlStatement.decode("");
        AchievementQueryTwo.columnName10 = SqlStatement.decode("");
        AchievementQueryTwo.columnName6 = SqlStatement.decode("");
        AchievementQueryTwo.columnName12 = SqlStatement.decode("");
    }

    /**
     * Each suffix matches a position in the AchievementEntry constructor, not the order of these
     * declarations.
     */
    static String columnName15;
    static String columnName10;
    static String columnName14;
    static String columnName2;
    static String columnName3;
    static String columnName6;
    static String columnName1;
    static String columnName7;
    static String columnName4;
    static String columnName5;
    static String columnName12;
    static String columnName8;
    static String columnName13;
    static String columnName0;
    static String columnName16;
    static String columnName9;
    static String columnName11;
    static String nullStateMessage;
    /**
     * Supplies roomDatabase for the query and converters for the null checks in call().
     */
    final AchievementDatabase database;
    final RoomSQLiteQuery query;
}
