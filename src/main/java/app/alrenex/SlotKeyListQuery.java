/*
 * Runs a Room query on the DAO's database and returns each row's first column as a string, with
 * SQL NULL kept as null.
 */
package app.alrenex;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Reads the slot ids (the query's first column) that a query selects. */
class SlotKeyListQuery implements Callable<List<String>> {
  final ZenvaDexDaoImpl dao;
  final RoomSQLiteQuery query;

  SlotKeyListQuery(ZenvaDexDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public List<String> call() {
    Cursor cursor = DBUtil.query(dao.database, query, false, null);
    try {
      List<String> list = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        list.add(cursor.isNull(0) ? null : cursor.getString(0));
      }
      return list;
    } finally {
      cursor.close();
      // Releasing hands the query back to Room, so call() should run only once per instance.
      query.release();
    }
  }
}
