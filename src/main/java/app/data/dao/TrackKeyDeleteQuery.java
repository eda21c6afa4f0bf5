/*
 * Supplies Room with a reusable statement that deletes Track rows whose key matches the bound
 * parameter; TrackDaoImpl.deleteByKey acquires, binds and runs it.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import com.ixtevex.android.tv.db.AppDatabase;

public final class TrackKeyDeleteQuery extends SharedSQLiteStatement {
    public TrackKeyDeleteQuery(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM Track WHERE `key` = ?";
    }
}
