package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.ixtevex.android.tv.bean.Keep;
import com.ixtevex.android.tv.db.AppDatabase;

import java.util.ArrayList;

public final class KeepDaoImpl extends KeepDao {
    public final RoomDatabase database;
    public final KeepInsertAdapter insertAdapter;
    public final KeepInsertAdapter replaceAdapter;
    public final KeepDeleteQuery deleteQuery;

    public KeepDaoImpl(AppDatabase database) {
        this.database = database;
        this.insertAdapter = new KeepInsertAdapter(database, "IGNORE");
        this.replaceAdapter = new KeepInsertAdapter(database, "REPLACE");
        this.deleteQuery = new KeepDeleteQuery(database);
    }

    @Override
    public final Long i(Object o) {
        return write(this.insertAdapter, o);
    }

    @Override
    public final void v(Object o) {
        write(this.replaceAdapter, o);
    }

    private Long write(KeepInsertAdapter adapter, Object o) {
        Long id;
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            id = Long.valueOf(adapter.f(o));
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return id;
    }

    @Override
    public final Keep find(int cid, String key) {
        w3.m_2 roomQuery = w3.m_2.b(2, "SELECT * FROM Keep WHERE cid = ? AND `key` = ?");
        roomQuery.f(1, cid);
        if (key == null) {
            roomQuery.s(2);
        } else {
            roomQuery.a(2, key);
        }
        ArrayList list = query(roomQuery);
        return list.isEmpty() ? null : (Keep) list.get(0);
    }

    @Override
    public final ArrayList getAll(int cid) {
        w3.m_2 roomQuery = w3.m_2.b(1, "SELECT * FROM Keep WHERE cid = ? ORDER BY createTime DESC");
        roomQuery.f(1, cid);
        return query(roomQuery);
    }

    private ArrayList query(w3.m_2 roomQuery) {
        this.database.assertNotMainThread();
        Cursor cursor = y3.c_2.a(this.database, roomQuery);
        try {
            int keyIndex = y3.b_2.a(cursor, "key");
            int nameIndex = y3.b_2.a(cursor, "vodName");
            int picIndex = y3.b_2.a(cursor, "vodPic");
            int timeIndex = y3.b_2.a(cursor, "createTime");
            int cidIndex = y3.b_2.a(cursor, "cid");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Keep keep = new Keep();
                keep.setKey(cursor.getString(keyIndex));
                keep.setVodName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                keep.setVodPic(cursor.isNull(picIndex) ? null : cursor.getString(picIndex));
                keep.setCreateTime(cursor.getLong(timeIndex));
                keep.setCid(cursor.getInt(cidIndex));
                arrayList.add(keep);
            }
            return arrayList;
        } finally {
            cursor.close();
            roomQuery.d();
        }
    }

    @Override
    public final void delete(int cid, String key) {
        this.database.assertNotMainThread();
        a4.g_2 statement = this.deleteQuery.a();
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
            this.deleteQuery.c(statement);
        }
    }
}
