/*
 * Supplies Room with a reusable statement that deletes every Config row whose type equals the
 * single bound parameter.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import com.ixtevex.android.tv.db.AppDatabase;

public final class ConfigTypeDeleteQuery extends SharedSQLiteStatement {
    public ConfigTypeDeleteQuery(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM Config WHERE type = ?";
    }
}
