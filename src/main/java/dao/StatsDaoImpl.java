/*
 * Implements StatsDao on a RoomDatabase. Inserts and deletes go through Room's entity adapters
 * inside a transaction, and getAll reads every row through a cursor into Stat objects. The SQL
 * text and column names all come from StatsDatabase_Impl.decodeString.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.netflix.games.progression.stats.db.Stat;
import com.netflix.games.progression.stats.db.StatsDatabase_Impl;

import java.util.ArrayList;
import java.util.List;

/** Room's generated side of StatsDao; its SQL and column names are hidden like those of StatsDatabase_Impl. */
public final class StatsDaoImpl implements StatsDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<Stat> __insertionAdapterOfStat;
    private final EntityDeletionOrUpdateAdapter<Stat> __deletionAdapterOfStat;

    public StatsDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfStat = new EntityInsertionAdapter<Stat>(__db) {
            @Override
            protected String createQuery() {
                return StatsDatabase_Impl.decodeString("");
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Stat entity) {
                // The placeholders 1 to 7 are bound in this order: game id, stat name, player id,
                // updated-at, created-at, version, sequence. The insert statement's column order
                // must match it.
                statement.bindString(1, entity.getGameId());
                statement.bindString(2, entity.getStatName());
                statement.bindString(3, entity.getPlayerId());
                statement.bindLong(4, entity.getUpdatedAt());
                statement.bindLong(5, entity.getCreatedAt());
                statement.bindLong(6, entity.getVersion());
                statement.bindLong(7, entity.getSequence());
            }
        };
        this.__deletionAdapterOfStat = new EntityDeletionOrUpdateAdapter<Stat>(__db) {
            @Override
            protected String createQuery() {
                return StatsDatabase_Impl.decodeString("");
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Stat entity) {
                statement.bindString(1, entity.getGameId());
            }
        };
    }

    @Override
    public void insert(Stat stat) {
        // This throws when the thread is inside a suspending transaction. If the insert throws,
        // the finally ends the transaction without marking it successful, so Room rolls it back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfStat.insert(stat);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Stat> getAll() {
        // The query takes no arguments. The finally closes the cursor and releases the query back
        // to Room's pool, whether or not reading throws.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(StatsDatabase_Impl.decodeString(""), 0);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            // Each column index is looked up by name once, before the loop. getColumnIndexOrThrow
            // throws IllegalArgumentException if the result has no such column.
            int gameId = CursorUtil.getColumnIndexOrThrow(cursor, StatsDatabase_Impl.decodeString(""));
            int statName = CursorUtil.getColumnIndexOrThrow(cursor, StatsDatabase_Impl.decodeString(""));
            int playerId = CursorUtil.getColumnIndexOrThrow(cursor, StatsDatabase_Impl.decodeString(""));
            int updatedAt = CursorUtil.getColumnIndexOrThrow(cursor, StatsDatabase_Impl.decodeString(""));
            int createdAt = CursorUtil.getColumnIndexOrThrow(cursor, StatsDatabase_Impl.decodeString(""));
            int version = CursorUtil.getColumnIndexOrThrow(cursor, StatsDatabase_Impl.decodeString(""));
            int sequence = CursorUtil.getColumnIndexOrThrow(cursor, StatsDatabase_Impl.decodeString(""));
            // The list is sized from the row count. An empty table gives an empty list, not null.
            List<Stat> stats = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Column values reach the Stat constructor in the same order the insert binds
                // them, with version read as an int and the rest of the numbers as longs.
                stats.add(new Stat(cursor.getString(gameId), cursor.getString(statName), cursor.getString(playerId),
                        cursor.getLong(updatedAt), cursor.getLong(createdAt), cursor.getInt(version), cursor.getLong(sequence)));
            }
            return stats;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void delete(List<Stat> stats) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple runs the delete statement once per Stat, all inside one transaction,
            // so a failure part way deletes none of them.
            __deletionAdapterOfStat.handleMultiple(stats);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
