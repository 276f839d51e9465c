/*
 * Runs one prepared Room query and builds an AchievementEntry from its first row, or returns null
 * when the result is empty. Column names come from static fields that initColumnNames fills when
 * the class loads. The row is read the same way as in the list query: nullable columns become
 * null, the category is taken by enum ordinal and the flags go through EnumConverters. The cursor
 * and the query are both given back in a finally block.
 */
package achievements.data;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.netflix.games.progression.achievements.db.AchievementEntry;

import java.util.concurrent.Callable;

/**
 * <p>Represents a SQL query that can return 0 or 1 achievements</p>
 */
class AchievementEntryQuery implements Callable<AchievementEntry> {
    /**
     * Column names, numbered by lookup order in call, not by declaration order.
     * missingCategoryMessage is the text thrown when flag conversion yields null.
     */
    static String columnName9;
    static String columnName10;
    static String columnName3;
    static String columnName16;
    static String columnName14;
    static String columnName1;
    static String columnName2;
    static String columnName13;
    static String columnName11;
    static String columnName12;
    static String columnName17;
    static String columnName5;
    static String columnName15;
    static String columnName8;
    static String missingCategoryMessage;
    static String columnName4;
    static String columnName7;
    static String columnName6;
    final AchievementDatabase database;
    /**
     * Released at the end of call, so one instance serves one call.
     */
    final RoomSQLiteQuery query;
    static {
        // Class loading fills every name field before call can read it.
        AchievementEntryQuery.initColumnNames(false);
    }


    public AchievementEntryQuery(AchievementDatabase database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public AchievementEntry call() {
        Cursor cursor = DBUtil.query(database.roomDatabase, query, false, null);
        try {
            // All seventeen indexes are resolved before the cursor moves, so a missing column
            // throws IllegalArgumentException even when there are no rows.
            var columnIndexFirst = CursorUtil.getColumnIndexOrThrow(cursor, columnName1);
            var columnIndexSecond = CursorUtil.getColumnIndexOrThrow(cursor, columnName2);
            var columnIndexThird = CursorUtil.getColumnIndexOrThrow(cursor, columnName3);
            var columnIndexFourth = CursorUtil.getColumnIndexOrThrow(cursor, columnName4);
            var columnIndexFifth = CursorUtil.getColumnIndexOrThrow(cursor, columnName5);
            var columnIndexSixth = CursorUtil.getColumnIndexOrThrow(cursor, columnName6);
            var columnIndexSeventh = CursorUtil.getColumnIndexOrThrow(cursor, columnName7);
            var columnIndexEighth = CursorUtil.getColumnIndexOrThrow(cursor, columnName8);
            var columnIndexNinth = CursorUtil.getColumnIndexOrThrow(cursor, columnName9);
            var columnIndexTenth = CursorUtil.getColumnIndexOrThrow(cursor, columnName10);
            var columnIndexEleventh = CursorUtil.getColumnIndexOrThrow(cursor, columnName11);
            var columnIndexTwelfth = CursorUtil.getColumnIndexOrThrow(cursor, columnName12);
            var columnIndexThirteenth = CursorUtil.getColumnIndexOrThrow(cursor, columnName13);
            var columnIndexFourteenth = CursorUtil.getColumnIndexOrThrow(cursor, columnName14);
            var columnIndexFifteenth = CursorUtil.getColumnIndexOrThrow(cursor, columnName15);
            var columnIndexSixteenth = CursorUtil.getColumnIndexOrThrow(cursor, columnName16);
            var columnIndexSeventeenth = CursorUtil.getColumnIndexOrThrow(cursor, columnName17);
            // Only the first row is read; any further rows are ignored without error.
            if (cursor.moveToFirst()) {
                // The two ids are read without isNull checks, while the later optional columns map
                // SQL NULL to null.
                String achievementId = cursor.getString(columnIndexFirst);
                String gameId = cursor.getString(columnIndexSecond);
                String subtitle = cursor.isNull(columnIndexThird) ? null : cursor.getString(columnIndexThird);
                String unlockedSubtitle = cursor.isNull(columnIndexFourth) ? null : cursor.getString(columnIndexFourth);
                String hiddenSubtitle = cursor.isNull(columnIndexFifth) ? null : cursor.getString(columnIndexFifth);
                String unlockedSubtitleMin = cursor.isNull(columnIndexSixth) ? null : cursor.getString(columnIndexSixth);
                String unlockedSubtitleMax = cursor.isNull(columnIndexSeventh) ? null : cursor.getString(columnIndexSeventh);
                // Boxed Long keeps NULL distinct from 0: a NULL count gives null, and a stored 3
                // gives Long 3.
                Long numberOfCompletedSteps = cursor.isNull(columnIndexEighth) ? null : Long.valueOf(cursor.getLong(columnIndexEighth));
                Long totalNumberOfSteps = cursor.isNull(columnIndexNinth) ? null : Long.valueOf(cursor.getLong(columnIndexNinth));
                Long milliSecondsComplete = cursor.isNull(columnIndexTenth) ? null : Long.valueOf(cursor.getLong(columnIndexTenth));
                int categoryOrdinal = cursor.getInt(columnIndexEleventh);

                // Dereferencing converters throws NullPointerException if it is null; the class
                // object itself is unused.
                database.converters.getClass();
                // The stored int indexes values(): 0 is the first declared category, and a number
                // at or past the constant count throws ArrayIndexOutOfBoundsException.
                AchievementCategory achievementCategory = AchievementCategory.values()[categoryOrdinal];
                String earnedRewardRid = cursor.isNull(columnIndexTwelfth) ? null : cursor.getString(columnIndexTwelfth);
                // Reward time and flag value are read as primitives without isNull checks.
                long rewardGrantedAt = cursor.getLong(columnIndexThirteenth);
                int flagValue = cursor.getInt(columnIndexFourteenth);

                database.converters.getClass();
                AchievementFlags convertedAchievementFlags = EnumConverters.toFlags(flagValue);
                // An unknown flag value ends the call with IllegalStateException instead of
                // returning an entry; the finally still runs.
                if (convertedAchievementFlags == null) {
                    throw new IllegalStateException(missingCategoryMessage);
                }
                // Experience values are read as ints in argument order after the flags, from
                // columns fifteen, sixteen and seventeen.
                AchievementEntry entry = new AchievementEntry(achievementId, gameId, subtitle, unlockedSubtitle,
                        hiddenSubtitle, unlockedSubtitleMin, unlockedSubtitleMax, numberOfCompletedSteps,
                        totalNumberOfSteps, milliSecondsComplete, achievementCategory, earnedRewardRid,
                        rewardGrantedAt, convertedAchievementFlags,
                        cursor.getInt(columnIndexFifteenth), cursor.getInt(columnIndexSixteenth), cursor.getInt(columnIndexSeventeenth));
                return entry;
            }
            // An empty result gives null, not an exception.
            return null;
        } finally {
            // Runs on every path after the cursor opens: a returned entry, a null result or an
            // exception. The cursor is closed and the query handed back to Room each time.
            cursor.close();
            this.query.release();
        }
    }


    /**
     * Sets every name field and the message from SqlStatement.decode. Passing true first recurses
     * with false, so the assignments run twice.
     */
    public static void initColumnNames(boolean context) {
        if (context) {
            AchievementEntryQuery.initColumnNames(false);
        }
        columnName10 = SqlStatement.decode("");
        columnName3 = SqlStatement.decode("");
        columnName16 = SqlStatement.decode("");
        columnName14 = SqlStatement.decode("");
        columnName1 = SqlStatement.decode("");
        columnName2 = SqlStatement.decode("");
        columnName13 = SqlStatement.decode("");
        columnName11 = SqlStatement.decode("");
        columnName12 = SqlStatement.decode("");
        columnName17 = SqlStatement.decode("");
        columnName5 = SqlStatement.decode("");
        columnName15 = SqlStatement.decode("");
        columnName8 = SqlStatement.decode("");
        missingCategoryMessage = SqlStatement.decode("");
        columnName4 = SqlStatement.decode("");
        columnName9 = SqlStatement.decode("");
        columnName7 = SqlStatement.decode("");
        columnName6 = SqlStatement.decode("");
    }
}
