package app.data.dao;

import com.ixtevex.android.tv.db.AppDatabase;

public final class ConfigTypeDeleteQuery extends w3.o_2 {
    public ConfigTypeDeleteQuery(AppDatabase di) {
        super(di);
    }

    /**
     * Removes every Config row of the given type, however many match.
     */
    @Override
    public final String b() {
        return "DELETE FROM Config WHERE type = ?";
    }
}
