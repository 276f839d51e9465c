/*
 * Reusable Room statement: createQuery supplies SQL from a static field, which the static
 * initializer fills before any instance is built.
 */
package app.alrenex;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class SlotStatementB extends SharedSQLiteStatement {
  static String statementSql;
  final ZenvaDexDaoImpl dao;

   @Override
   public String createQuery() {
      // Room reads this when it prepares the statement, then reuses that compiled statement while
      // it is free.
      return statementSql;
   }

   static {
      initStatementSql(false);
   }

   public SlotStatementB(ZenvaDexDaoImpl zenvaDexDaoImpl, RoomDatabase roomDatabase) {
      super(roomDatabase);
      dao = zenvaDexDaoImpl;
   }

   // Decodes the statement; when b is set it is decoded twice.
   public static void initStatementSql(boolean b) {
      if (b) {
         initStatementSql(false);
      }

      statementSql = SlotLoadContinuation.decode("");
   }
}
