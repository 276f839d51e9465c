/*
 * Holds the Room database and builds its insert adapter and four shared statements once, against
 * that database, for the package's Callables to run.
 */
package app.alrenex;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

public final class ZenvaDexDaoImpl implements ZenvaDexDao {
  /**
   * Package-visible so the Callables can open transactions on it.
   */
  final RoomDatabase database;
  final SlotInsertAdapter insertAdapter;
  final SlotStatementA deleteStatement;
  final SlotStatementB deleteByKeyStatement;
  final SlotStatementC upsertStatement;
  final SlotStatementD updateStatement;

  public ZenvaDexDaoImpl(RoomDatabase database) {
    this.database = database;
    insertAdapter = new SlotInsertAdapter(this, database);
    deleteStatement = new SlotStatementA(this, database);
    deleteByKeyStatement = new SlotStatementB(this, database);
    upsertStatement = new SlotStatementC(this, database);
    updateStatement = new SlotStatementD(this, database);
  }

  /**
   * Always empty: no type converters are required.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
