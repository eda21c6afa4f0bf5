package app.data.dao;

import com.ixtevex.android.tv.db.AppDatabase;

public final class ConfigUrlDeleteQuery extends w3.o_2 {
    public ConfigUrlDeleteQuery(AppDatabase di) {
        super(di);
    }

    /**
     * Removes every Config row whose url equals the single placeholder.
     */
    @Override
    public final String b() {
        return "DELETE FROM Config WHERE url = ?";
    }
}
