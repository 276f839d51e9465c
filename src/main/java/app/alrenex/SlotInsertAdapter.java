/*
 * Room insertion adapter for Slot rows: createQuery hands Room the insert SQL kept in a static
 * field, and bind copies one Slot into that statement's seven placeholders, writing SQL NULL for
 * the four nullable text fields.
 */
package app.alrenex;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.netflix.nfgsdk.internal.zenvadex.db.Slot;

class SlotInsertAdapter extends EntityInsertionAdapter<Slot> {
  static String insertSql;
  final ZenvaDexDaoImpl dao;

  @Override
  public void bind(SupportSQLiteStatement supportSQLiteStatement, Slot slot) {
    // Positions 1 to 7 must follow the column order in insertSql; slotName and slotKey are bound
    // with no null check, so they are expected to be non-null.
    supportSQLiteStatement.bindString(1, slot.slotName);
    supportSQLiteStatement.bindString(2, slot.slotKey);
    if (slot.payload == null) {
      supportSQLiteStatement.bindNull(3);
    } else {
      supportSQLiteStatement.bindString(3, slot.payload);
    }
    supportSQLiteStatement.bindLong(4, slot.version);
    if (slot.etag == null) {
      supportSQLiteStatement.bindNull(5);
    } else {
      supportSQLiteStatement.bindString(5, slot.etag);
    }
    if (slot.checksum == null) {
      supportSQLiteStatement.bindNull(6);
    } else {
      supportSQLiteStatement.bindString(6, slot.checksum);
    }
    if (slot.data == null) {
      supportSQLiteStatement.bindNull(7);
    } else {
      supportSQLiteStatement.bindString(7, slot.data);
    }
  }

  public SlotInsertAdapter(ZenvaDexDaoImpl zenvaDexDaoImpl, RoomDatabase roomDatabase) {
    super(roomDatabase);
    dao = zenvaDexDaoImpl;
  }

  @Override
  public String createQuery() {
    // Room prepares the statement from this string on first use, so insertSql must already be set;
    // the static block sets it at class load.
    return insertSql;
  }

  // Decodes the insert statement; when b is set it is decoded twice.
  public static void initInsertSql(boolean b) {
    if (b) {
      initInsertSql(false);
    }

    insertSql = SlotLoadContinuation.decode("");
  }

  static {
    initInsertSql(false);
  }

}
