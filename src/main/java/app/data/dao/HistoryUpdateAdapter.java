package app.data.dao;

import com.ixtevex.android.tv.bean.History;
import com.ixtevex.android.tv.db.AppDatabase;

public final class HistoryUpdateAdapter extends w3.d_2 {
    public final HistoryInsertAdapter columns;

    public HistoryUpdateAdapter(AppDatabase appDatabase) {
        super(appDatabase);
        this.columns = new HistoryInsertAdapter(appDatabase);
    }

    @Override
    public final String b() {
        return "UPDATE OR REPLACE `History` SET `key` = ?,`vodPic` = ?,`vodName` = ?,`vodFlag` = ?,`vodRemarks` = ?,`episodeUrl` = ?,`revSort` = ?,`revPlay` = ?,`createTime` = ?,`opening` = ?,`ending` = ?,`position` = ?,`duration` = ?,`speed` = ?,`player` = ?,`scale` = ?,`cid` = ? WHERE `key` = ? AND `cid` = ?";
    }

    @Override
    public final void d(a4.g_2 statement, Object o) {
        History entity = (History) o;
        this.columns.d(statement, entity);
        statement.a(18, entity.getKey());
        statement.f(19, entity.getCid());
    }
}
