/*
 * Executes a stored Room query once and maps each resulting row to an AchievementEntry in a list.
 * call() resolves seventeen column indexes from static column-name fields, then converts each
 * row's optional text and number columns, category ordinal and status code into the entry's
 * constructor arguments. The static fields are set by initColumnNames at class load and shared by
 * every instance. Its finally block both closes the cursor and releases the query, so after one
 * call the query has been handed back to Room.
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
 * One instance carries one database and one prepared query, and gives up that query at the end of
 * its first call().
 */
class AchievementEntryReleasingLoader implements Callable<List<AchievementEntry>> {
    /**
     * Shared by every instance; reassigning them via initColumnNames changes what later calls look
     * up.
     */
    static String idColumn;
    static String titleColumn;
    static String descriptionColumn;
    static String iconUrlColumn;
    static String imageUrlColumn;
    static String subtitleColumn;
    static String unlockedIconColumn;
    static String pointsColumn;
    static String progressColumn;
    static String maxProgressColumn;
    static String typeColumn;
    static String groupColumn;
    static String updatedAtColumn;
    static String statusColumn;
    static String orderColumn;
    static String versionColumn;
    static String flagsColumn;
    static String unknownStatusMessage;
    /**
     * Used only for its roomDatabase, the database the query runs against.
     */
    final AchievementDatabase database;
    final RoomSQLiteQuery query;

    // Column names are decoded once when the class is loaded.
    static {
        initColumnNames(false);
    }

    public AchievementEntryReleasingLoader(AchievementDatabase database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public List<AchievementEntry> call() {
        // Passes no cancellation signal; the cursor returned here is closed, and the query
        // released, in the finally block.
        Cursor cursor = DBUtil.query(this.database.roomDatabase, this.query, false, null);
        try {
            // Every index is looked up before the loop; if any named column is absent,
            // getColumnIndexOrThrow throws, nothing is mapped, and the finally block still
            // releases the query.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, AchievementEntryReleasingLoader.idColumn);
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementEntryReleasingLoader.titleColumn);
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementEntryReleasingLoader.descriptionColumn);
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementEntryReleasingLoader.iconUrlColumn);
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementEntryReleasingLoader.imageUrlColumn);
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementEntryReleasingLoader.subtitleColumn);
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementEntryReleasingLoader.unlockedIconColumn);
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementEntryReleasingLoader.pointsColumn);
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementEntryReleasingLoader.progressColumn);
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementEntryReleasingLoader.maxProgressColumn);
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementEntryReleasingLoader.typeColumn);
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementEntryReleasingLoader.groupColumn);
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementEntryReleasingLoader.updatedAtColumn);
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementEntryReleasingLoader.statusColumn);
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementEntryReleasingLoader.orderColumn);
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementEntryReleasingLoader.versionColumn);
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementEntryReleasingLoader.flagsColumn);
            // getCount presizes the list so it never grows while rows are added; zero rows gives
            // an empty list.
            ArrayList<AchievementEntry> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // id and title have no isNull check, unlike the optional text columns, so the code
                // treats them as always set.
                String id = cursor.getString(columnIndexOrThrow);
                String title = cursor.getString(columnIndexOrThrow2);
                String description = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                String iconUrl = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                String imageUrl = cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5);
                String subtitle = cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6);
                String unlockedIcon = cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7);
                // A primitive getLong cannot express NULL, so the isNull check is what lets a
                // missing points, progress or max value stay null.
                Long points = cursor.isNull(columnIndexOrThrow8) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow8));
                Long progress = cursor.isNull(columnIndexOrThrow9) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow9));
                Long maxProgress = cursor.isNull(columnIndexOrThrow10) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow10));
                int typeOrdinal = cursor.getInt(columnIndexOrThrow11);
                // The integer is used as an array index into values(): 0 is the first constant, 1
                // the second. Out-of-range values throw ArrayIndexOutOfBoundsException, and
                // reordering the enum's constants changes how stored rows are read.
                AchievementCategory category = AchievementCategory.values()[typeOrdinal];
                String group = cursor.isNull(columnIndexOrThrow12) ? null : cursor.getString(columnIndexOrThrow12);
                long updatedAt = cursor.getLong(columnIndexOrThrow13);
                int status = cursor.getInt(columnIndexOrThrow14);
                // An unrecognised status makes toFlags return null, which aborts the whole load
                // with IllegalStateException; no partial list is returned.
                AchievementFlags enumMultiFlags = EnumConverters.toFlags(status);
                if (enumMultiFlags == null) {
                    throw new IllegalStateException(AchievementEntryReleasingLoader.unknownStatusMessage);
                }
                int order = cursor.getInt(columnIndexOrThrow15);
                int version = cursor.getInt(columnIndexOrThrow16);
                int flagsValue = cursor.getInt(columnIndexOrThrow17);
                // Constructor arguments follow the same order as the column lookups above.
                AchievementEntry achievementEntry = new AchievementEntry(id, title, description, iconUrl, imageUrl, subtitle, unlockedIcon, points, progress, maxProgress, category, group, updatedAt, enumMultiFlags, order, version, flagsValue);
                arrayList.add(achievementEntry);
            }
            return arrayList;
        } finally {
            // Runs whether mapping finishes or throws, so both the cursor and the query are given
            // back on every path.
            cursor.close();
            // Released after the cursor is closed, because the cursor was produced from this
            // query. Once released, Room may reuse the query object, so a second call() on this
            // loader would execute a query it no longer owns.
            this.query.release();
        }
    }

    /**
     * With true every field is assigned twice, by the nested call and then here, to the same
     * values; the static initializer passes false, so at class load each is set once.
     */
    public static void initColumnNames(boolean z) {
        if (z) {
            initColumnNames(false);
        }
        // All values come from SqlStatement.decode; no line reads another field, so the order is
        // free.
        idColumn = SqlStatement.decode("");
        imageUrlColumn = SqlStatement.decode("");
        flagsColumn = SqlStatement.decode("");
        unknownStatusMessage = SqlStatement.decode("");
        progressColumn = SqlStatement.decode("");
        maxProgressColumn = SqlStatement.decode("");
        pointsColumn = SqlStatement.decode("");
        titleColumn = SqlStatement.decode("");
        typeColumn = SqlStatement.decode("");
        unlockedIconColumn = SqlStatement.decode("");
        orderColumn = SqlStatement.decode("");
        descriptionColumn = SqlStatement.decode("");
        subtitleColumn = SqlStatement.decode("");
        statusColumn = SqlStatement.decode("");
        iconUrlColumn = SqlStatement.decode("");
        groupColumn = SqlStatement.decode("");
        updatedAtColumn = SqlStatement.decode("");
        versionColumn = SqlStatement.decode("");
    }
}
