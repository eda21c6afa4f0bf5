package app.data.dao;

import com.ixtevex.android.tv.bean.Track;
import com.ixtevex.android.tv.db.AppDatabase;

public final class TrackUpdateAdapter extends w3.d_2 {
    public TrackUpdateAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    /**
     * The id appears twice: first in SET, then at placeholder 10 for WHERE. OR REPLACE means a
     * unique-constraint clash removes the other row instead of failing.
     */
    @Override
    public final String b() {
        return "UPDATE OR REPLACE `Track` SET `id` = ?,`type` = ?,`group` = ?,`track` = ?,`player` = ?,`key` = ?,`name` = ?,`selected` = ?,`adaptive` = ? WHERE `id` = ?";
    }

    /**
     * Only key and name may be null. selected and adaptive are stored as 1 or 0.
     */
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
        statement.f(10, entity.getId());
    }
}
