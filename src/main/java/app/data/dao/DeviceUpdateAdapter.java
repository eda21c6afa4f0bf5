package app.data.dao;

import com.ixtevex.android.tv.bean.Device;
import com.ixtevex.android.tv.db.AppDatabase;

public final class DeviceUpdateAdapter extends w3.d_2 {
    public DeviceUpdateAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String b() {
        // OR REPLACE: if the new values clash on a unique column, the other row is removed instead
        // of the update failing.
        return "UPDATE OR REPLACE `Device` SET `id` = ?,`uuid` = ?,`name` = ?,`ip` = ?,`type` = ? WHERE `id` = ?";
    }

    @Override
    public final void d(a4.g_2 statement, Object o) {
        Device entity = (Device) o;
        if (entity.getId() == null) {
            statement.s(1);
        } else {
            statement.f(1, entity.getId().intValue());
        }
        if (entity.getUuid() == null) {
            statement.s(2);
        } else {
            statement.a(2, entity.getUuid());
        }
        if (entity.getName() == null) {
            statement.s(3);
        } else {
            statement.a(3, entity.getName());
        }
        if (entity.getIp() == null) {
            statement.s(4);
        } else {
            statement.a(4, entity.getIp());
        }
        statement.f(5, entity.getType());
        if (entity.getId() == null) {
            statement.s(6);
        } else {
            statement.f(6, entity.getId().intValue());
        }
    }
}
