package app.data.dao;

import com.ixtevex.android.tv.db.AppDatabase;

public final class HistoryKeyDeleteQuery extends w3.o_2 {
    public HistoryKeyDeleteQuery(AppDatabase di) {
        super(di);
    }

    @Override
    public final String b() {
        return "DELETE FROM History WHERE cid = ? AND `key` = ?";
    }
}
