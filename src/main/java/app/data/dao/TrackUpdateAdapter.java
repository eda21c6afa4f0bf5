/*
 * Turns a Track into the arguments of an UPDATE OR REPLACE that rewrites all nine columns of the
 * row whose id matches; TrackDaoImpl.update reaches it through Room's handle.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixtevex.android.tv.bean.Track;
import com.ixtevex.android.tv.db.AppDatabase;

public final class TrackUpdateAdapter extends EntityDeletionOrUpdateAdapter<Track> {
    public TrackUpdateAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR REPLACE `Track` SET `id` = ?,`type` = ?,`group` = ?,`track` = ?,`player` = ?,`key` = ?,`name` = ?,`selected` = ?,`adaptive` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Track entity) {
        // id, type, group, track and player are bound with no null branch; only key and name may
        // bind NULL.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getType());
        statement.bindLong(3, entity.getGroup());
        statement.bindLong(4, entity.getTrack());
        statement.bindLong(5, entity.getPlayer());
        if (entity.getKey() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getKey());
        }
        if (entity.getName() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.getName());
        }
        // Flags are stored as 1 or 0; placeholder 10 repeats the id so the WHERE clause targets
        // the same row being rewritten.
        statement.bindLong(8, entity.isSelected() ? 1L : 0L);
        statement.bindLong(9, entity.isAdaptive() ? 1L : 0L);
        statement.bindLong(10, entity.getId());
    }
}
