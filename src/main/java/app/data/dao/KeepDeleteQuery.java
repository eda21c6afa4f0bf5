package app.data.dao;

import com.ixtevex.android.tv.db.AppDatabase;

public final class KeepDeleteQuery extends w3.o_2 {
    public KeepDeleteQuery(AppDatabase di) {
        super(di);
    }

    @Override
    public final String b() {
        return "DELETE FROM Keep WHERE cid = ? AND `key` = ?";
    }
}
