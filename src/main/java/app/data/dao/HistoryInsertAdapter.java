/*
 * Maps a History object onto a 17-column INSERT OR IGNORE for Room's insertion adapter, so an
 * insert that hits an existing key is skipped without error. createQuery fixes the column order,
 * and bind fills placeholders 1 through 17 in that same order; adding or moving a column means
 * editing both together.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixtevex.android.tv.bean.History;
import com.ixtevex.android.tv.db.AppDatabase;

public final class HistoryInsertAdapter extends EntityInsertionAdapter<History> {
    public HistoryInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `History` (`key`,`vodPic`,`vodName`,`vodFlag`,`vodRemarks`,`episodeUrl`,`revSort`,`revPlay`,`createTime`,`opening`,`ending`,`position`,`duration`,`speed`,`player`,`scale`,`cid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, History entity) {
        // The six text fields (positions 1 to 6) bind NULL when absent; the remaining fields are
        // bound without null checks.
        if (entity.getKey() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getKey());
        }
        if (entity.getVodPic() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getVodPic());
        }
        if (entity.getVodName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getVodName());
        }
        if (entity.getVodFlag() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getVodFlag());
        }
        if (entity.getVodRemarks() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getVodRemarks());
        }
        if (entity.getEpisodeUrl() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getEpisodeUrl());
        }
        // SQLite has no boolean type, so flags are stored as 1 or 0; for example, revSort true
        // binds 1 and revPlay false binds 0.
        statement.bindLong(7, entity.isRevSort() ? 1L : 0L);
        statement.bindLong(8, entity.isRevPlay() ? 1L : 0L);
        statement.bindLong(9, entity.getCreateTime());
        statement.bindLong(10, entity.getOpening());
        statement.bindLong(11, entity.getEnding());
        statement.bindLong(12, entity.getPosition());
        statement.bindLong(13, entity.getDuration());
        // Speed is the only floating-point column and goes through bindDouble; cid is bound last,
        // matching its final place in the column list.
        statement.bindDouble(14, entity.getSpeed());
        statement.bindLong(15, entity.getPlayer());
        statement.bindLong(16, entity.getScale());
        statement.bindLong(17, entity.getCid());
    }
}
