/*
 * Supplies the shared DELETE that removes every Config row matching a url and a type, with url
 * bound first and type second.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import com.ixtevex.android.tv.db.AppDatabase;

public final class ConfigDeleteQuery extends SharedSQLiteStatement {
    public ConfigDeleteQuery(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM Config WHERE url = ? AND type = ?";
    }
}
