package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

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
    public final Long i(Object o) {
        Long id;
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            id = Long.valueOf(this.insertAdapter.f(o));
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return id;
    }

    @Override
    public final void v(Object o) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.updateAdapter.e(o);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void j(Object o) {
        this.database.beginTransaction();
        try {
            super.j(o);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void deleteHistory(int cid) {
        this.database.assertNotMainThread();
        a4.g_2 statement = this.deleteQuery.a();
        statement.f(1, cid);
        this.database.beginTransaction();
        try {
            statement.k();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteQuery.c(statement);
        }
    }

    /**
     * Removes the one entry of this cid with this key.
     */
    @Override
    public final void updateHistory(int cid, String key) {
        this.database.assertNotMainThread();
        a4.g_2 statement = this.deleteByKeyQuery.a();
        statement.f(1, cid);
        if (key == null) {
            statement.s(2);
        } else {
            statement.a(2, key);
        }
        this.database.beginTransaction();
        try {
            statement.k();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByKeyQuery.c(statement);
        }
    }

    @Override
    public final ArrayList findHistories(int cid) {
        w3.m_2 roomQuery = w3.m_2.b(1, "SELECT * FROM History WHERE cid = ? ORDER BY createTime DESC");
        roomQuery.f(1, cid);
        return query(roomQuery);
    }

    @Override
    public final ArrayList findHistoriesByKey(int cid, String keyword) {
        w3.m_2 roomQuery = w3.m_2.b(2, "SELECT * FROM History WHERE cid = ? AND `key` LIKE '%' || ? || '%' ORDER BY createTime DESC");
        roomQuery.f(1, cid);
        if (keyword == null) {
            roomQuery.s(2);
        } else {
            roomQuery.a(2, keyword);
        }
        return query(roomQuery);
    }

    @Override
    public final History findHistory(int cid, String key) {
        w3.m_2 roomQuery = w3.m_2.b(2, "SELECT * FROM History WHERE cid = ? AND `key` = ?");
        roomQuery.f(1, cid);
        if (key == null) {
            roomQuery.s(2);
        } else {
            roomQuery.a(2, key);
        }
        ArrayList list = query(roomQuery);
        return list.isEmpty() ? null : (History) list.get(0);
    }

    private ArrayList query(w3.m_2 roomQuery) {
        this.database.assertNotMainThread();
        Cursor cursor = y3.c_2.a(this.database, roomQuery);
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
                history.setRevSort(cursor.getInt(y3.b_2.a(cursor, "revSort")) != 0);
                history.setRevPlay(cursor.getInt(y3.b_2.a(cursor, "revPlay")) != 0);
                history.setCreateTime(cursor.getLong(y3.b_2.a(cursor, "createTime")));
                history.setOpening(cursor.getLong(y3.b_2.a(cursor, "opening")));
                history.setEnding(cursor.getLong(y3.b_2.a(cursor, "ending")));
                history.setPosition(cursor.getLong(y3.b_2.a(cursor, "position")));
                history.setDuration(cursor.getLong(y3.b_2.a(cursor, "duration")));
                history.setSpeed(cursor.getFloat(y3.b_2.a(cursor, "speed")));
                history.setPlayer(cursor.getInt(y3.b_2.a(cursor, "player")));
                history.setScale(cursor.getInt(y3.b_2.a(cursor, "scale")));
                history.setCid(cursor.getInt(y3.b_2.a(cursor, "cid")));
                arrayList.add(history);
            }
            return arrayList;
        } finally {
            cursor.close();
            roomQuery.d();
        }
    }

    private static String string(Cursor cursor, String column) {
        int index = y3.b_2.a(cursor, column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }
}
