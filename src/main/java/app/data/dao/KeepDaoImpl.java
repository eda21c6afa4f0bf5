/*
 * Reads and writes Keep rows, each scoped by cid and key. Inserts and updates share one
 * transactional helper: insert uses an INSERT OR IGNORE adapter and update an INSERT OR REPLACE
 * adapter. Both lookups share one cursor-to-Keep mapper, and delete runs a shared, reusable
 * statement. Every query and write asserts it is off the main thread, so callers must run them on
 * a worker thread.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixtevex.android.tv.bean.Keep;
import com.ixtevex.android.tv.db.AppDatabase;

import java.util.ArrayList;

public final class KeepDaoImpl extends KeepDao {
    public final RoomDatabase database;
    public final KeepInsertAdapter insertAdapter;
    /**
     * Because this adapter does INSERT OR REPLACE, update creates the row when it is missing
     * instead of doing nothing.
     */
    public final KeepInsertAdapter replaceAdapter;
    public final KeepDeleteQuery deleteQuery;

    public KeepDaoImpl(AppDatabase database) {
        this.database = database;
        this.insertAdapter = new KeepInsertAdapter(database, "IGNORE");
        this.replaceAdapter = new KeepInsertAdapter(database, "REPLACE");
        this.deleteQuery = new KeepDeleteQuery(database);
    }

    @Override
    public final Long insert(Object o) {
        // With IGNORE, a row whose key conflicts with an existing one is skipped and not inserted.
        return write(this.insertAdapter, o);
    }

    @Override
    public final void update(Object o) {
        write(this.replaceAdapter, o);
    }

    /**
     * Casts the Object to Keep, so any other type throws ClassCastException inside the
     * transaction. endTransaction in finally rolls back whenever setTransactionSuccessful was not
     * reached.
     */
    private Long write(KeepInsertAdapter adapter, Object o) {
        Long id;
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            id = adapter.insertAndReturnId((Keep) o);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return id;
    }

    @Override
    public final Keep find(int cid, String key) {
        // Room's pooled query with two bind slots, cid first and key second. query() releases it
        // back to the pool.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM Keep WHERE cid = ? AND `key` = ?", 2);
        roomQuery.bindLong(1, cid);
        // A null key binds SQL NULL. Since `key` = NULL never matches, find then returns null.
        if (key == null) {
            roomQuery.bindNull(2);
        } else {
            roomQuery.bindString(2, key);
        }
        ArrayList list = query(roomQuery);
        // Only the first matching row is used, and no match gives null.
        return list.isEmpty() ? null : (Keep) list.get(0);
    }

    @Override
    public final ArrayList getAll(int cid) {
        // Newest first: a row with createTime 200 is listed before one with 100.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM Keep WHERE cid = ? ORDER BY createTime DESC", 1);
        roomQuery.bindLong(1, cid);
        return query(roomQuery);
    }

    /**
     * Takes ownership of the query: the cursor is closed and the query released even when mapping
     * throws.
     */
    private ArrayList query(RoomSQLiteQuery roomQuery) {
        this.database.assertNotMainThread();
        Cursor cursor = DBUtil.query(this.database, roomQuery, false, null);
        try {
            // Column indexes are looked up once by name, so the loop reads by position. A missing
            // column throws IllegalArgumentException.
            int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "key");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vodName");
            int picIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vodPic");
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int cidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cid");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Keep keep = new Keep();
                keep.setKey(cursor.getString(keyIndex));
                // Name and picture may be NULL in the table, so NULL stays null instead of being
                // read as text.
                keep.setVodName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                keep.setVodPic(cursor.isNull(picIndex) ? null : cursor.getString(picIndex));
                keep.setCreateTime(cursor.getLong(timeIndex));
                keep.setCid(cursor.getInt(cidIndex));
                arrayList.add(keep);
            }
            return arrayList;
        } finally {
            cursor.close();
            roomQuery.release();
        }
    }

    @Override
    public final void delete(int cid, String key) {
        this.database.assertNotMainThread();
        // The shared statement must be released in finally so the next delete can reuse it.
        SupportSQLiteStatement statement = this.deleteQuery.acquire();
        statement.bindLong(1, cid);
        if (key == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, key);
        }
        this.database.beginTransaction();
        try {
            // Deletes zero rows when nothing matches. The affected count is not used.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteQuery.release(statement);
        }
    }
}
