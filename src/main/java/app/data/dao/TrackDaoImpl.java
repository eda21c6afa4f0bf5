/*
 * Implements the track DAO on Room. deleteByKey, insertTrack and update each wrap one shared
 * statement or adapter in a transaction, and findByKey maps a keyed SELECT cursor into Track
 * objects. insert is only a cast that forwards to insertTrack, so both entry points share one code
 * path. The helpers are created once in the constructor and reused by every call.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixtevex.android.tv.bean.Track;
import com.ixtevex.android.tv.db.AppDatabase;

import java.util.ArrayList;

/**
 * Each write keeps its closing endTransaction() call in finally, so that call runs even when the
 * write throws. setTransactionSuccessful() is reached only on success.
 */
public final class TrackDaoImpl extends TrackDao {
    public final RoomDatabase database;
    public final TrackInsertAdapter insertAdapter;
    public final TrackKeyDeleteQuery deleteByKeyQuery;
    public final TrackUpdateAdapter updateAdapter;

    public TrackDaoImpl(AppDatabase database) {
        this.database = database;
        this.insertAdapter = new TrackInsertAdapter(database);
        this.updateAdapter = new TrackUpdateAdapter(database);
        this.deleteByKeyQuery = new TrackKeyDeleteQuery(database);
    }

    @Override
    public final void deleteByKey(String key) {
        this.database.assertNotMainThread();
        SupportSQLiteStatement statement = this.deleteByKeyQuery.acquire();
        // A null key binds NULL, and because key = NULL is never true in SQL, the delete then
        // removes no rows.
        if (key == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, key);
        }
        // Binding happens before the transaction begins; the statement stays acquired until the
        // finally block releases it after endTransaction.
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
    public final Long insertTrack(Track track) {
        Long id;
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Returns the id reported by TrackInsertAdapter; it is assigned only on success, so a
            // throw skips the return below.
            id = this.insertAdapter.insertAndReturnId(track);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return id;
    }

    @Override
    public final Long insert(Object o) {
        // Casting first means a non-Track argument throws ClassCastException before any database
        // work.
        return insertTrack((Track) o);
    }

    @Override
    public final ArrayList findByKey(String key) {
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM Track WHERE `key` = ?", 1);
        // As with deleteByKey, a null key matches no row, so the result is an empty list rather
        // than an error.
        if (key == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, key);
        }
        this.database.assertNotMainThread();
        Cursor cursor = DBUtil.query(this.database, roomQuery, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int groupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "group");
            int trackIndex = CursorUtil.getColumnIndexOrThrow(cursor, "track");
            int playerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "player");
            int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "key");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int selectedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selected");
            int adaptiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "adaptive");
            // Capacity is preset from the row count so the list does not grow while it fills.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // The constructor takes type and name, and the other fields are set afterwards;
                // selected and adaptive are true for any nonzero value, so 1 and 2 both give true.
                Track track = new Track(cursor.getInt(typeIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                track.setId(cursor.getInt(idIndex));
                track.setGroup(cursor.getInt(groupIndex));
                track.setTrack(cursor.getInt(trackIndex));
                track.setPlayer(cursor.getInt(playerIndex));
                track.setKey(cursor.isNull(keyIndex) ? null : cursor.getString(keyIndex));
                track.setSelected(cursor.getInt(selectedIndex) != 0);
                track.setAdaptive(cursor.getInt(adaptiveIndex) != 0);
                arrayList.add(track);
            }
            return arrayList;
        } finally {
            // Closes the cursor and returns the query to its pool whether the loop finishes or
            // throws.
            cursor.close();
            roomQuery.release();
        }
    }

    @Override
    public final void update(Object o) {
        Track track = (Track) o;
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Updates the row that matches the track's id through TrackUpdateAdapter, inside the
            // transaction begun above.
            this.updateAdapter.handle(track);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
