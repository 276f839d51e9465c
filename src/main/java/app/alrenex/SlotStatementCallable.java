/*
 * Binds arguments to a pooled Room statement by position and runs it as an update or delete inside
 * a transaction, returning Unit for Callable use.
 */
package app.alrenex;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/** Runs one of the slot DAO's shared statements with the given arguments (strings and numbers) in a transaction. */
class SlotStatementCallable implements Callable<Unit> {
  final ZenvaDexDaoImpl dao;
  final SharedSQLiteStatement statement;
  final Object[] args;

  SlotStatementCallable(ZenvaDexDaoImpl dao, SharedSQLiteStatement statement, Object... args) {
    this.dao = dao;
    this.statement = statement;
    this.args = args;
  }

  @Override
  public Unit call() {
    final SupportSQLiteStatement stmt = statement.acquire();
    for (int i = 0; i < args.length; i++) {
      // Numbers bind as longs, e.g. an int 3 at index 0 binds 3L to parameter 1; anything else is
      // cast to String, so another type throws ClassCastException.
      if (args[i] instanceof Number) {
        stmt.bindLong(i + 1, ((Number) args[i]).longValue());
      } else {
        stmt.bindString(i + 1, (String) args[i]);
      }
    }
    dao.database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      dao.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      dao.database.endTransaction();
      statement.release(stmt);
    }
  }
}
