/*
 * Supplies Room with a reusable statement that deletes every Config row whose url equals the
 * single bound parameter.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import com.ixtevex.android.tv.db.AppDatabase;

public final class ConfigUrlDeleteQuery extends SharedSQLiteStatement {
    public ConfigUrlDeleteQuery(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM Config WHERE url = ?";
    }
}
