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
import java.util.concurrent.atomic.AtomicBoolean;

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
        new AtomicBoolean(false);
        this.insertAdapter = new TrackInsertAdapter(database);
        this.updateAdapter = new TrackUpdateAdapter(database);
        new AtomicBoolean(false);
        this.deleteByKeyQuery = new TrackKeyDeleteQuery(database);
    }

    /**
     * A null key takes its own branch. In SQL, `key = NULL` is never true, so a null argument
     * deletes nothing.
     */
    @Override
    public final void deleteByKey(String str) {
        this.database.assertNotMainThread();
        SupportSQLiteStatement statement = this.deleteByKeyQuery.acquire();
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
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
    public final Long insertTrack(Track track) {
        Long id;
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // id is assigned only inside try. If the insert throws, nothing is returned and the
            // exception propagates after finally.
            id = this.insertAdapter.insertAndReturnId(track);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return id;
    }

    /**
     * Untyped entry point. A non-Track argument fails the cast with ClassCastException.
     */
    @Override
    public final Long insert(Object o) {
        return insertTrack((Track) o);
    }

    @Override
    public final ArrayList findByKey(String str) {
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM Track WHERE `key` = ?", 1);
        if (str == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, str);
        }
        this.database.assertNotMainThread();
        Cursor query = DBUtil.query(this.database, roomQuery, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(query, "type");
            int groupIndex = CursorUtil.getColumnIndexOrThrow(query, "group");
            int trackIndex = CursorUtil.getColumnIndexOrThrow(query, "track");
            int playerIndex = CursorUtil.getColumnIndexOrThrow(query, "player");
            int keyIndex = CursorUtil.getColumnIndexOrThrow(query, "key");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(query, "name");
            int selectedIndex = CursorUtil.getColumnIndexOrThrow(query, "selected");
            int adaptiveIndex = CursorUtil.getColumnIndexOrThrow(query, "adaptive");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // type and name go through the constructor and the rest through setters. Only name
                // and key are read as nullable. A flag is true for any nonzero stored value.
                Track track = new Track(query.getInt(typeIndex), query.isNull(nameIndex) ? null : query.getString(nameIndex));
                track.setId(query.getInt(idIndex));
                track.setGroup(query.getInt(groupIndex));
                track.setTrack(query.getInt(trackIndex));
                track.setPlayer(query.getInt(playerIndex));
                track.setKey(query.isNull(keyIndex) ? null : query.getString(keyIndex));
                track.setSelected(query.getInt(selectedIndex) != 0);
                track.setAdaptive(query.getInt(adaptiveIndex) != 0);
                arrayList.add(track);
            }
            return arrayList;
        } finally {
            // The cursor is closed on every exit, including a throw while mapping rows.
            query.close();
            roomQuery.release();
        }
    }

    @Override
    public final void update(Object o) {
        Track track = (Track) o;
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(track);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
