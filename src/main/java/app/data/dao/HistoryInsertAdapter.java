package app.data.dao;

import com.ixtevex.android.tv.bean.History;
import com.ixtevex.android.tv.db.AppDatabase;

public final class HistoryInsertAdapter extends w3.d_2 {
    public HistoryInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String b() {
        // Seventeen columns and seventeen placeholders, in the same order. OR IGNORE skips a row
        // that clashes on a unique column instead of failing.
        return "INSERT OR IGNORE INTO `History` (`key`,`vodPic`,`vodName`,`vodFlag`,`vodRemarks`,`episodeUrl`,`revSort`,`revPlay`,`createTime`,`opening`,`ending`,`position`,`duration`,`speed`,`player`,`scale`,`cid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(a4.g_2 statement, Object o) {
        History entity = (History) o;
        if (entity.getKey() == null) {
            statement.s(1);
        } else {
            statement.a(1, entity.getKey());
        }
        if (entity.getVodPic() == null) {
            statement.s(2);
        } else {
            statement.a(2, entity.getVodPic());
        }
        if (entity.getVodName() == null) {
            statement.s(3);
        } else {
            statement.a(3, entity.getVodName());
        }
        if (entity.getVodFlag() == null) {
            statement.s(4);
        } else {
            statement.a(4, entity.getVodFlag());
        }
        if (entity.getVodRemarks() == null) {
            statement.s(5);
        } else {
            statement.a(5, entity.getVodRemarks());
        }
        if (entity.getEpisodeUrl() == null) {
            statement.s(6);
        } else {
            statement.a(6, entity.getEpisodeUrl());
        }
        statement.f(7, entity.isRevSort() ? 1L : 0L);
        statement.f(8, entity.isRevPlay() ? 1L : 0L);
        statement.f(9, entity.getCreateTime());
        statement.f(10, entity.getOpening());
        statement.f(11, entity.getEnding());
        statement.f(12, entity.getPosition());
        statement.f(13, entity.getDuration());
        statement.c(14, entity.getSpeed());
        statement.f(15, entity.getPlayer());
        statement.f(16, entity.getScale());
        statement.f(17, entity.getCid());
    }
}
