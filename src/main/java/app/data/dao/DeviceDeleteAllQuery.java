package app.data.dao;

import com.ixtevex.android.tv.db.AppDatabase;

public final class DeviceDeleteAllQuery extends w3.o_2 {
    public DeviceDeleteAllQuery(AppDatabase di) {
        super(di);
    }

    @Override
    public final String b() {
        // No WHERE clause: every Device row is removed, and an empty table stays empty.
        return "DELETE FROM Device";
    }
}
