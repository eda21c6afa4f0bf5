/*
 * Implements ConfigDao on Room over AppDatabase. insert and update each run their adapter in a
 * separate transaction. The three finders share one helper that maps each Config row into a bean,
 * and delete runs the shared DELETE statement. Every path asserts it is off the main thread, which
 * Room enforces by throwing unless main-thread queries are allowed. The inherited insertOrUpdate
 * calls insert and then update as two separate transactions.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixtevex.android.tv.bean.Config;
import com.ixtevex.android.tv.db.AppDatabase;

import java.util.ArrayList;

public final class ConfigDaoImpl extends ConfigDao {
    /**
     * Typed as RoomDatabase; the constructor takes AppDatabase, which the adapters and the delete
     * query also receive.
     */
    public final RoomDatabase database;
    public final ConfigInsertAdapter insertAdapter;
    public final ConfigUpdateAdapter updateAdapter;
    public final ConfigDeleteQuery deleteQuery;

    public ConfigDaoImpl(AppDatabase database) {
        this.database = database;
        this.insertAdapter = new ConfigInsertAdapter(database);
        this.updateAdapter = new ConfigUpdateAdapter(database);
        this.deleteQuery = new ConfigDeleteQuery(database);
    }

    @Override
    public final Long insert(Object o) {
        Long id;
        // The assert comes before beginTransaction, so a main-thread call fails before any
        // transaction opens.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Returns the new row id, or -1 when INSERT OR IGNORE skipped a clash; insertOrUpdate
            // relies on that -1 to switch to update.
            id = this.insertAdapter.insertAndReturnId((Config) o);
            this.database.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran. An exception rolls the
            // work back and still propagates.
            this.database.endTransaction();
        }
        return id;
    }

    @Override
    public final void update(Object o) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Binds the bean and runs the UPDATE matched on its id; an id with no row changes
            // nothing.
            this.updateAdapter.handle((Config) o);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final Config findById(int id) {
        // acquire takes a pooled query sized for one argument, and query releases it back.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM Config WHERE id = ?", 1);
        roomQuery.bindLong(1, id);
        ArrayList list = query(roomQuery);
        // Only the first row is used, and an empty result yields null.
        return list.isEmpty() ? null : (Config) list.get(0);
    }

    @Override
    public final Config find(String url, int type) {
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM Config WHERE url = ? AND type = ?", 2);
        // A null url binds SQL NULL, and url = NULL matches no row, so find(null, type) returns
        // null.
        if (url == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, url);
        }
        roomQuery.bindLong(2, type);
        ArrayList list = query(roomQuery);
        return list.isEmpty() ? null : (Config) list.get(0);
    }

    @Override
    public final ArrayList getAll(int type) {
        // Newest first; for example, times 300, 100 and 200 come back as 300, 200, 100.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM Config WHERE type = ? ORDER BY time DESC", 1);
        roomQuery.bindLong(1, type);
        return query(roomQuery);
    }

    /**
     * Column indexes are looked up once by name, so column order in the table does not matter, but
     * a missing column throws IllegalArgumentException.
     */
    private ArrayList query(RoomSQLiteQuery roomQuery) {
        this.database.assertNotMainThread();
        // The false flag keeps the database cursor rather than copying it, and no cancellation
        // signal is passed.
        Cursor cursor = DBUtil.query(this.database, roomQuery, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int jsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "json");
            // Sized to the row count up front; an empty result gives an empty list, not null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Config config = new Config();
                config.setId(cursor.getInt(idIndex));
                config.setType(cursor.getInt(typeIndex));
                config.setTime(cursor.getLong(timeIndex));
                // Nullable text columns stay null rather than becoming empty strings.
                config.setUrl(cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex));
                config.setName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                config.setJson(cursor.isNull(jsonIndex) ? null : cursor.getString(jsonIndex));
                arrayList.add(config);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query returned to the pool even when mapping throws.
            cursor.close();
            roomQuery.release();
        }
    }

    @Override
    public final void delete(String url, int type) {
        this.database.assertNotMainThread();
        // The shared statement is taken here and given back by execute once it has run.
        SupportSQLiteStatement statement = this.deleteQuery.acquire();
        if (url == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, url);
        }
        statement.bindLong(2, type);
        execute(this.deleteQuery, statement);
    }

    /**
     * Runs the statement in a transaction and, in finally, releases it to its
     * SharedSQLiteStatement so the next acquire can reuse it.
     */
    private void execute(SharedSQLiteStatement query, SupportSQLiteStatement statement) {
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            query.release(statement);
        }
    }
}
