package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.ixtevex.android.tv.bean.Config;
import com.ixtevex.android.tv.db.AppDatabase;

import java.util.ArrayList;

public final class ConfigDaoImpl extends ConfigDao {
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
    public final Config findById(int id) {
        w3.m_2 roomQuery = w3.m_2.b(1, "SELECT * FROM Config WHERE id = ?");
        roomQuery.f(1, id);
        ArrayList list = query(roomQuery);
        return list.isEmpty() ? null : (Config) list.get(0);
    }

    @Override
    public final Config find(String url, int type) {
        w3.m_2 roomQuery = w3.m_2.b(2, "SELECT * FROM Config WHERE url = ? AND type = ?");
        if (url == null) {
            roomQuery.s(1);
        } else {
            roomQuery.a(1, url);
        }
        roomQuery.f(2, type);
        ArrayList list = query(roomQuery);
        return list.isEmpty() ? null : (Config) list.get(0);
    }

    @Override
    public final ArrayList getAll(int type) {
        w3.m_2 roomQuery = w3.m_2.b(1, "SELECT * FROM Config WHERE type = ? ORDER BY time DESC");
        roomQuery.f(1, type);
        return query(roomQuery);
    }

    private ArrayList query(w3.m_2 roomQuery) {
        this.database.assertNotMainThread();
        Cursor cursor = y3.c_2.a(this.database, roomQuery);
        try {
            int idIndex = y3.b_2.a(cursor, "id");
            int typeIndex = y3.b_2.a(cursor, "type");
            int timeIndex = y3.b_2.a(cursor, "time");
            int urlIndex = y3.b_2.a(cursor, "url");
            int nameIndex = y3.b_2.a(cursor, "name");
            int jsonIndex = y3.b_2.a(cursor, "json");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Config config = new Config();
                config.setId(cursor.getInt(idIndex));
                config.setType(cursor.getInt(typeIndex));
                config.setTime(cursor.getLong(timeIndex));
                config.setUrl(cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex));
                config.setName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                config.setJson(cursor.isNull(jsonIndex) ? null : cursor.getString(jsonIndex));
                arrayList.add(config);
            }
            return arrayList;
        } finally {
            cursor.close();
            roomQuery.d();
        }
    }

    @Override
    public final void delete(String url, int type) {
        this.database.assertNotMainThread();
        a4.g_2 statement = this.deleteQuery.a();
        if (url == null) {
            statement.s(1);
        } else {
            statement.a(1, url);
        }
        statement.f(2, type);
        execute(this.deleteQuery, statement);
    }

    private void execute(w3.o_2 query, a4.g_2 statement) {
        this.database.beginTransaction();
        try {
            statement.k();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            query.c(statement);
        }
    }
}
