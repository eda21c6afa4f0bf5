/*
 * Turns a Device into the arguments of an UPDATE OR REPLACE that rewrites every column of the row
 * matched by id; Room's update adapter calls bind before it runs the statement.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixtevex.android.tv.bean.Device;
import com.ixtevex.android.tv.db.AppDatabase;

public final class DeviceUpdateAdapter extends EntityDeletionOrUpdateAdapter<Device> {
    public DeviceUpdateAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE means a new value that collides with a unique constraint deletes the
        // conflicting row instead of failing the update.
        return "UPDATE OR REPLACE `Device` SET `id` = ?,`uuid` = ?,`name` = ?,`ip` = ?,`type` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Device entity) {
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
        // Placeholder 6 is the WHERE id; a null id binds NULL, and because id = NULL is never true
        // in SQL, no row is updated.
        if (entity.getId() == null) {
            statement.bindNull(6);
        } else {
            statement.bindLong(6, entity.getId().intValue());
        }
    }
}
