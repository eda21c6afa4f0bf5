/*
 * Supplies the shared DELETE that removes every History row of one cid, which is bound as its only
 * parameter.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import com.ixtevex.android.tv.db.AppDatabase;

public final class HistoryDeleteQuery extends SharedSQLiteStatement {
    public HistoryDeleteQuery(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM History WHERE cid = ?";
    }
}
