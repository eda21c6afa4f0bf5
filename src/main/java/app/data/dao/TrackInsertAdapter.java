package app.data.dao;

import com.ixtevex.android.tv.bean.Track;
import com.ixtevex.android.tv.db.AppDatabase;

public final class TrackInsertAdapter extends w3.d_2 {
    public TrackInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String b() {
        return "INSERT OR IGNORE INTO `Track` (`id`,`type`,`group`,`track`,`player`,`key`,`name`,`selected`,`adaptive`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(a4.g_2 statement, Object o) {
        Track entity = (Track) o;
        statement.f(1, entity.getId());
        statement.f(2, entity.getType());
        statement.f(3, entity.getGroup());
        statement.f(4, entity.getTrack());
        statement.f(5, entity.getPlayer());
        if (entity.getKey() == null) {
            statement.s(6);
        } else {
            statement.a(6, entity.getKey());
        }
        if (entity.getName() == null) {
            statement.s(7);
        } else {
            statement.a(7, entity.getName());
        }
        statement.f(8, entity.isSelected() ? 1L : 0L);
        statement.f(9, entity.isAdaptive() ? 1L : 0L);
    }
}
