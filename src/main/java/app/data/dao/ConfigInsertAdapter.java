package app.data.dao;

import com.ixtevex.android.tv.bean.Config;
import com.ixtevex.android.tv.db.AppDatabase;

public final class ConfigInsertAdapter extends w3.d_2 {
    public ConfigInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String b() {
        return "INSERT OR IGNORE INTO `Config` (`id`,`type`,`time`,`url`,`name`,`json`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    @Override
    public final void d(a4.g_2 statement, Object o) {
        Config entity = (Config) o;
        statement.f(1, entity.getId());
        ConfigUpdateAdapter.bind(statement, entity);
    }
}
