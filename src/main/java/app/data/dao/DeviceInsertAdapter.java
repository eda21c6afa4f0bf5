/*
 * Turns a Device into a row for Room's insertion adapter. createQuery gives the INSERT OR IGNORE
 * text and bind fills its five placeholders in column order, so a row whose key already exists is
 * skipped instead of raising an error.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixtevex.android.tv.bean.Device;
import com.ixtevex.android.tv.db.AppDatabase;

public final class DeviceInsertAdapter extends EntityInsertionAdapter<Device> {
    public DeviceInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `Device` (`id`,`uuid`,`name`,`ip`,`type`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Device entity) {
        // Positions are 1-based and follow the column list; each nullable field binds NULL when
        // absent, and the Integer id is widened to a long.
        if (entity.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, entity.getId().intValue());
        }
        if (entity.getUuid() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getUuid());
        }
        if (entity.getName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getName());
        }
        if (entity.getIp() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getIp());
        }
        statement.bindLong(5, entity.getType());
    }
}
