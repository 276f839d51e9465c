/*
 * Inserts one slot through the DAO's insert adapter as a Callable, inside one database
 * transaction.
 */
package app.alrenex;

import com.netflix.nfgsdk.internal.zenvadex.db.Slot;

import java.util.concurrent.Callable;

import kotlin.Unit;

class SaveSlotCallable implements Callable<Unit> {
  final ZenvaDexDaoImpl dao;
  final Slot slot;

  SaveSlotCallable(ZenvaDexDaoImpl dao, Slot slot) {
    this.dao = dao;
    this.slot = slot;
  }

  @Override
  public Unit call() {
    dao.database.beginTransaction();
    try {
      dao.insertAdapter.insert(slot);
      // If insert throws, this is skipped, so endTransaction rolls the row back.
      dao.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      dao.database.endTransaction();
    }
  }
}
