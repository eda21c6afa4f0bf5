/*
 * Holds the reusable DELETE for one Keep row, matched by both cid and key, which are bound in that
 * order.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import com.ixtevex.android.tv.db.AppDatabase;

public final class KeepDeleteQuery extends SharedSQLiteStatement {
    public KeepDeleteQuery(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM Keep WHERE cid = ? AND `key` = ?";
    }
}
