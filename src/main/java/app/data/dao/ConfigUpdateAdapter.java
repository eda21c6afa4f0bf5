/*
 * Update statement for Config that sets every column from the bean and matches the row by the
 * bean's own id; its bindColumns also fills the insert.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixtevex.android.tv.bean.Config;
import com.ixtevex.android.tv.db.AppDatabase;

public final class ConfigUpdateAdapter extends EntityDeletionOrUpdateAdapter<Config> {
    public ConfigUpdateAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE: when the new values clash with another row's unique key, SQLite deletes that
        // row so the update can proceed.
        return "UPDATE OR REPLACE `Config` SET `id` = ?,`type` = ?,`time` = ?,`url` = ?,`name` = ?,`json` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Config entity) {
        statement.bindLong(1, entity.getId());
        bindColumns(statement, entity);
        // Parameter 7 is the WHERE id, the same value as parameter 1, so the stored id does not
        // change.
        statement.bindLong(7, entity.getId());
    }

    /**
     * Binds parameters 2 to 6 in column order; for example, a null name binds NULL at 5, and json
     * goes to 6.
     */
    static void bindColumns(SupportSQLiteStatement statement, Config entity) {
        statement.bindLong(2, entity.getType());
        statement.bindLong(3, entity.getTime());
        String[] texts = {entity.getUrl(), entity.getName(), entity.getJson()};
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] == null) statement.bindNull(4 + i);
            else statement.bindString(4 + i, texts[i]);
        }
    }
}
