package app.data.dao;

import com.ixtevex.android.tv.db.AppDatabase;

public final class TrackKeyDeleteQuery extends w3.o_2 {
    public TrackKeyDeleteQuery(AppDatabase di) {
        super(di);
    }

    /**
     * key is quoted because it is an SQL keyword. This removes every matching row.
     */
    @Override
    public final String b() {
        return "DELETE FROM Track WHERE `key` = ?";
    }
}
