package app.data.dao;

import com.ixtevex.android.tv.bean.Device;
import com.ixtevex.android.tv.db.AppDatabase;

public final class DeviceInsertAdapter extends w3.d_2 {
    public DeviceInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String b() {
        // OR IGNORE: a row that clashes on a unique column is silently skipped, and the stored row
        // is left unchanged.
        return "INSERT OR IGNORE INTO `Device` (`id`,`uuid`,`name`,`ip`,`type`) VALUES (?,?,?,?,?)";
    }

    /**
     * type is the only column always given a number. id, uuid, name and ip each take the null
     * branch when absent.
     */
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
    }
}
