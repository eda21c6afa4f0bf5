/*
 * Supplies Room with a reusable, parameterless statement that empties the Device table;
 * DeviceDaoImpl.deleteAll acquires and runs it.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import com.ixtevex.android.tv.db.AppDatabase;

public final class DeviceDeleteAllQuery extends SharedSQLiteStatement {
    public DeviceDeleteAllQuery(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM Device";
    }
}
