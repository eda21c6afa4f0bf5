/*
 * Insert statement for Config, where INSERT OR IGNORE skips a row that clashes with an existing
 * key. The columns after id are bound by ConfigUpdateAdapter.bindColumns.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixtevex.android.tv.bean.Config;
import com.ixtevex.android.tv.db.AppDatabase;

public final class ConfigInsertAdapter extends EntityInsertionAdapter<Config> {
    public ConfigInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL, so a bean with no id set never inserts the
        // literal id 0.
        return "INSERT OR IGNORE INTO `Config` (`id`,`type`,`time`,`url`,`name`,`json`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Config entity) {
        statement.bindLong(1, entity.getId());
        ConfigUpdateAdapter.bindColumns(statement, entity);
    }
}
