/*
 * Runs one prepared Room query and turns every row of the result into an AchievementEntry,
 * returned as a list in cursor order. The static initializer fills the column-name fields through
 * initColumnNames before any instance exists. call resolves all seventeen column indexes first,
 * then converts each row: SQL NULL becomes null, the category is taken by enum ordinal and the
 * flags go through EnumConverters. The cursor is closed and the query released in a finally block.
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

/**
 * Represents a SQL query that can return a list of game achievements.
 *
 */
class AchievementEntryListQuery implements Callable<List<AchievementEntry>> {
    /**
     * Column names, numbered by the order in which call looks them up rather than by declaration
     * order.
     */
    static String columnName3;
    static String columnName17;
    static String columnName11;
    static String columnName12;
    static String columnName1;
    static String columnName4;
    static String columnName13;
    static String columnName7;
    static String columnName2;
    static String columnName6;
    static String columnName14;
    static String columnName8;
    static String columnName10;
    static String columnName15;
    static String columnName16;
    static String missingCategoryMessage;
    static String columnName5;
    static String columnName9;
    final AchievementDatabase database;
    /**
     * Released by call, so it belongs to this instance and supports one call.
     */
    final RoomSQLiteQuery query;

    static {
        AchievementEntryListQuery.initColumnNames(false);
    }

    public AchievementEntryListQuery(AchievementDatabase db, RoomSQLiteQuery query) {
        this.database = db;
        this.query = query;
    }

    @Override
    public List<AchievementEntry> call() {
        Cursor cursor = DBUtil.query(this.database.roomDatabase, this.query, false, null);
        try {
            // Every index is resolved before any row is read, so a result lacking an expected
            // column fails at once with IllegalArgumentException rather than part-way through the
            // list.
            var achievementIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName1);
            var gameIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName2);
            var subtitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName3);
            var unlockedSubtitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName4);
            var hiddenSubtitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName5);
            var unlockedSubtitleMinIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName6);
            var unlockedSubtitleMaxIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName7);
            var numberOfCompletedStepsIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName8);
            var totalNumberOfStepsIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName9);
            var milliSecondsCompleteIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName10);
            var categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName11);
            var earnedRewardRidIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName12);
            var rewardGrantedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName13);
            var flagIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName14);
            var xpIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName15);
            var baseXpIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName16);
            var unscaledXpIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName17);

            // Presized to the row count; a result with no rows gives an empty list, never null.
            ArrayList<AchievementEntry> entries = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String achievementId = cursor.getString(achievementIdIndex);
                String gameId = cursor.getString(gameIdIndex);
                // Optional columns are checked with isNull so SQL NULL becomes null. Counts and
                // times are boxed as Long, so NULL stays null instead of turning into 0.
                String subtitle = cursor.isNull(subtitleIndex) ? null : cursor.getString(subtitleIndex);
                String unlockedSubtitle = cursor.isNull(unlockedSubtitleIndex) ? null : cursor.getString(unlockedSubtitleIndex);
                String hiddenSubtitle = cursor.isNull(hiddenSubtitleIndex) ? null : cursor.getString(hiddenSubtitleIndex);
                String unlockedSubtitleMin = cursor.isNull(unlockedSubtitleMinIndex) ? null : cursor.getString(unlockedSubtitleMinIndex);
                String unlockedSubtitleMax = cursor.isNull(unlockedSubtitleMaxIndex) ? null : cursor.getString(unlockedSubtitleMaxIndex);
                Long numberOfCompletedSteps = cursor.isNull(numberOfCompletedStepsIndex) ? null : Long.valueOf(cursor.getLong(numberOfCompletedStepsIndex));
                Long totalNumberOfSteps = cursor.isNull(totalNumberOfStepsIndex) ? null : Long.valueOf(cursor.getLong(totalNumberOfStepsIndex));
                Long milliSecondsComplete = cursor.isNull(milliSecondsCompleteIndex) ? null : Long.valueOf(cursor.getLong(milliSecondsCompleteIndex));
                int categoryOrdinal = cursor.getInt(categoryIndex);

                // Dereferences converters, so a null one throws NullPointerException here. The
                // returned class is discarded and the conversions below are static.
                this.database.converters.getClass();
                // Array position decides the value: a stored 0 gives the first declared category
                // and 1 the second. Anything outside the constant count throws
                // ArrayIndexOutOfBoundsException, so reordering the enum changes what stored rows
                // mean.
                AchievementCategory achievementCategory = AchievementCategory.values()[categoryOrdinal];
                String earnedRewardRid;
                if (cursor.isNull(earnedRewardRidIndex)) {
                    earnedRewardRid = null;
                } else {
                    earnedRewardRid = cursor.getString(earnedRewardRidIndex);
                }

                // Reward time and flags have no isNull check, unlike the columns above.
                long rewardGrantedAt = cursor.getLong(rewardGrantedAtIndex);
                int flagValue = cursor.getInt(flagIndex);

                this.database.converters.getClass();
                AchievementFlags convertedFlags = EnumConverters.toFlags(flagValue);
                // A null conversion aborts the whole call with IllegalStateException and discards
                // the rows built so far; the finally still closes the cursor.
                if (convertedFlags == null) {
                    throw new IllegalStateException(missingCategoryMessage);
                }

                // The three experience columns are read as ints straight into the constructor,
                // after the flags.
                entries.add(
                        new AchievementEntry(achievementId, gameId, subtitle, unlockedSubtitle, hiddenSubtitle,
                                unlockedSubtitleMin, unlockedSubtitleMax, numberOfCompletedSteps, totalNumberOfSteps,
                                milliSecondsComplete, achievementCategory, earnedRewardRid, rewardGrantedAt,
                                convertedFlags, cursor.getInt(xpIndex),
                                cursor.getInt(baseXpIndex), cursor.getInt(unscaledXpIndex)
                        )
                );
            }
            return entries;
        } finally {
            // Runs on success and on any exception inside the try, so either way the cursor is
            // closed and the query is handed back to Room.
            cursor.close();
            this.query.release();
        }
    }

    /**
     * Assigns every column name and the exception message from SqlStatement.decode. Passing true
     * first recurses with false, so the assignments run twice.
     */
    public static void initColumnNames(boolean context) {
        if (context) {
            AchievementEntryListQuery.initColumnNames(false);
        }
        columnName3 = SqlStatement.decode("");
        columnName17 = SqlStatement.decode("");
        columnName11 = SqlStatement.decode("");
        columnName12 = SqlStatement.decode("");
        columnName1 = SqlStatement.decode("");
        columnName4 = SqlStatement.decode("");
        columnName13 = SqlStatement.decode("");
        columnName7 = SqlStatement.decode("");
        columnName2 = SqlStatement.decode("");
        columnName6 = SqlStatement.decode("");
        columnName14 = SqlStatement.decode("");
        columnName8 = SqlStatement.decode("");
        columnName10 = SqlStatement.decode("");
        columnName15 = SqlStatement.decode("");
        columnName16 = SqlStatement.decode("");
        missingCategoryMessage = SqlStatement.decode("");
        columnName5 = SqlStatement.decode("");
        columnName9 = SqlStatement.decode("");
    }
}
