package app.data.dao;

import com.ixtevex.android.tv.db.AppDatabase;

public final class ConfigDeleteQuery extends w3.o_2 {
    public ConfigDeleteQuery(AppDatabase di) {
        super(di);
    }

    @Override
    public final String b() {
        return "DELETE FROM Config WHERE url = ? AND type = ?";
    }
}
