/*
 * Binds a Track into a nine-column INSERT OR IGNORE, in the listed column order, for Room's
 * insertion adapter.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixtevex.android.tv.bean.Track;
import com.ixtevex.android.tv.db.AppDatabase;

public final class TrackInsertAdapter extends EntityInsertionAdapter<Track> {
    public TrackInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL and keeps any other id (5 stays 5). This lets the
        // database assign an id when the column is an integer primary key.
        return "INSERT OR IGNORE INTO `Track` (`id`,`type`,`group`,`track`,`player`,`key`,`name`,`selected`,`adaptive`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Track entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getType());
        statement.bindLong(3, entity.getGroup());
        statement.bindLong(4, entity.getTrack());
        statement.bindLong(5, entity.getPlayer());
        // Key and name may be null and then bind SQL NULL.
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
        // Booleans are stored as 1 for true and 0 for false.
        statement.bindLong(8, entity.isSelected() ? 1L : 0L);
        statement.bindLong(9, entity.isAdaptive() ? 1L : 0L);
    }
}
