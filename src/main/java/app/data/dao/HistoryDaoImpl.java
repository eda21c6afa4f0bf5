/*
 * Implements HistoryDao on Room over AppDatabase. Writes go through the insert and update
 * adapters, two shared DELETE statements clear either a whole cid or one key within it, and three
 * finders read rows through one mapper into History beans. Unlike ConfigDaoImpl, insertOrUpdate
 * wraps the superclass version in an outer transaction.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixtevex.android.tv.bean.History;
import com.ixtevex.android.tv.db.AppDatabase;

import java.util.ArrayList;

public final class HistoryDaoImpl extends HistoryDao {
    public final RoomDatabase database;
    public final HistoryInsertAdapter insertAdapter;
    public final HistoryUpdateAdapter updateAdapter;
    public final HistoryDeleteQuery deleteQuery;
    public final HistoryKeyDeleteQuery deleteByKeyQuery;

    public HistoryDaoImpl(AppDatabase database) {
        this.database = database;
        this.insertAdapter = new HistoryInsertAdapter(database);
        this.updateAdapter = new HistoryUpdateAdapter(database);
        this.deleteQuery = new HistoryDeleteQuery(database);
        this.deleteByKeyQuery = new HistoryKeyDeleteQuery(database);
    }

    @Override
    public final Long insert(Object o) {
        // Holds the id that insertAndReturnId reports for the new row.
        Long id;
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            id = this.insertAdapter.insertAndReturnId((History) o);
            this.database.setTransactionSuccessful();
        } finally {
            // Ends the transaction whatever happens, committing only when setTransactionSuccessful
            // ran.
            this.database.endTransaction();
        }
        return id;
    }

    @Override
    public final void update(Object o) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Binds the bean and runs the update adapter's statement in this transaction.
            this.updateAdapter.handle((History) o);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void insertOrUpdate(Object o) {
        // Transactions nest, so those opened inside insert and update join this one. Nothing
        // commits until this outer end, and a failure in either step rolls back both.
        this.database.beginTransaction();
        try {
            super.insertOrUpdate(o);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void deleteHistory(int cid) {
        this.database.assertNotMainThread();
        SupportSQLiteStatement statement = this.deleteQuery.acquire();
        // The cid is the only parameter, and every History row of that cid is removed.
        statement.bindLong(1, cid);
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // The statement returns to its pool even when the delete throws.
            this.deleteQuery.release(statement);
        }
    }

    /**
     * Removes the one entry of this cid with this key.
     */
    @Override
    public final void deleteHistory(int cid, String key) {
        this.database.assertNotMainThread();
        SupportSQLiteStatement statement = this.deleteByKeyQuery.acquire();
        statement.bindLong(1, cid);
        // A null key binds NULL, which `key` = ? never matches, so nothing is deleted.
        if (key == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, key);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByKeyQuery.release(statement);
        }
    }

    @Override
    public final ArrayList findHistories(int cid) {
        // Returns the cid's rows with the newest createTime first.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM History WHERE cid = ? ORDER BY createTime DESC", 1);
        roomQuery.bindLong(1, cid);
        return query(roomQuery);
    }

    @Override
    public final ArrayList findHistoriesByKey(int cid, String keyword) {
        // Substring match on the key; for example, keyword "ep" matches "ep1" and "deep". SQLite's
        // LIKE ignores ASCII case, and % or _ in the keyword act as wildcards. A null keyword
        // makes the pattern NULL, so no row matches.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM History WHERE cid = ? AND `key` LIKE '%' || ? || '%' ORDER BY createTime DESC", 2);
        roomQuery.bindLong(1, cid);
        if (keyword == null) {
            roomQuery.bindNull(2);
        } else {
            roomQuery.bindString(2, keyword);
        }
        return query(roomQuery);
    }

    @Override
    public final History findHistory(int cid, String key) {
        // Exact key match within the cid; the first row found is returned, or null when there is
        // none.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM History WHERE cid = ? AND `key` = ?", 2);
        roomQuery.bindLong(1, cid);
        if (key == null) {
            roomQuery.bindNull(2);
        } else {
            roomQuery.bindString(2, key);
        }
        ArrayList list = query(roomQuery);
        return list.isEmpty() ? null : (History) list.get(0);
    }

    /**
     * Looks up each column index by name on every row, so an empty result never checks the
     * columns. A missing column throws IllegalArgumentException on the first row.
     */
    private ArrayList query(RoomSQLiteQuery roomQuery) {
        this.database.assertNotMainThread();
        Cursor cursor = DBUtil.query(this.database, roomQuery, false, null);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                History history = new History();
                history.setKey(string(cursor, "key"));
                history.setVodPic(string(cursor, "vodPic"));
                history.setVodName(string(cursor, "vodName"));
                history.setVodFlag(string(cursor, "vodFlag"));
                history.setVodRemarks(string(cursor, "vodRemarks"));
                history.setEpisodeUrl(string(cursor, "episodeUrl"));
                // Flags are stored as integers, and any nonzero value reads as true.
                history.setRevSort(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "revSort")) != 0);
                history.setRevPlay(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "revPlay")) != 0);
                history.setCreateTime(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "createTime")));
                history.setOpening(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "opening")));
                history.setEnding(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "ending")));
                history.setPosition(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "position")));
                history.setDuration(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "duration")));
                history.setSpeed(cursor.getFloat(CursorUtil.getColumnIndexOrThrow(cursor, "speed")));
                history.setPlayer(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "player")));
                history.setScale(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "scale")));
                history.setCid(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "cid")));
                arrayList.add(history);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query released even when mapping throws.
            cursor.close();
            roomQuery.release();
        }
    }

    /**
     * Returns null for a NULL column, keeping the bean's text fields null rather than empty.
     */
    private static String string(Cursor cursor, String column) {
        int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }
}
