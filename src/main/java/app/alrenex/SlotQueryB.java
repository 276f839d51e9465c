/*
 * Fetches at most one Slot from a prepared Room query: the first row is mapped field by field, and
 * an empty result returns null. Column indices are resolved by name from static fields that the
 * static initializer fills before any instance exists. Extra rows beyond the first are ignored.
 * Since the query is released once call finishes, each instance should run call only once.
 */
package app.alrenex;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.netflix.nfgsdk.internal.zenvadex.db.Slot;

import java.util.concurrent.Callable;

class SlotQueryB implements Callable<Slot> {
   static String dataColumn;
   static String etagColumn;
   static String checksumColumn;
   static String slotKeyColumn;
   static String payloadColumn;
   static String versionColumn;
   static String slotNameColumn;
   final ZenvaDexDaoImpl dao;
   final RoomSQLiteQuery query;

   static {
      initColumnNames(false);
   }

   @Override
   public Slot call() {
      Slot slot = null;
      // Room is asked not to copy the cursor, and no cancellation signal is passed.
      Cursor cursor = DBUtil.query(dao.database, query, false, null);
      try {
         // Lookups run before the row check, so a column missing from the query fails even when no
         // row matches.
         int slotNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, slotNameColumn);
         int slotKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, slotKeyColumn);
         int payloadIndex = CursorUtil.getColumnIndexOrThrow(cursor, payloadColumn);
         int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, versionColumn);
         int etagIndex = CursorUtil.getColumnIndexOrThrow(cursor, etagColumn);
         int checksumIndex = CursorUtil.getColumnIndexOrThrow(cursor, checksumColumn);
         int dataIndex = CursorUtil.getColumnIndexOrThrow(cursor, dataColumn);
         if (cursor.moveToFirst()) {
            String slotName = cursor.getString(slotNameIndex);
            String slotKey = cursor.getString(slotKeyIndex);
            // Payload, etag, checksum and data turn SQL NULL into Java null; the other three
            // columns are read directly.
            String payload = cursor.isNull(payloadIndex) ? null : cursor.getString(payloadIndex);
            int version = cursor.getInt(versionIndex);
            String etag = cursor.isNull(etagIndex) ? null : cursor.getString(etagIndex);
            String checksum = cursor.isNull(checksumIndex) ? null : cursor.getString(checksumIndex);
            String data = cursor.isNull(dataIndex) ? null : cursor.getString(dataIndex);
            slot = new Slot(slotName, slotKey, payload, version, etag, checksum, data);
         }
      } finally {
         // The finally block closes the cursor and returns the query to Room on every path,
         // including exceptions.
         cursor.close();
         query.release();
      }

      return slot;
   }

   public SlotQueryB(ZenvaDexDaoImpl zenvaDexDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
      dao = zenvaDexDaoImpl;
      query = roomSQLiteQuery;
   }

   // Decodes the column names; when b is set they are decoded twice.
   public static void initColumnNames(boolean b) {
      if (b) {
         initColumnNames(false);
      }

      etagColumn = SlotLoadContinuation.decode("");
      checksumColumn = SlotLoadContinuation.decode("");
      slotKeyColumn = SlotLoadContinuation.decode("");
      slotNameColumn = SlotLoadContinuation.decode("");
      versionColumn = SlotLoadContinuation.decode("");
      dataColumn = SlotLoadContinuation.decode("");
      payloadColumn = SlotLoadContinuation.decode("");
   }
}
