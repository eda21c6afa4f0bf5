package app.data.dao;

import com.ixtevex.android.tv.bean.Keep;
import com.ixtevex.android.tv.db.AppDatabase;

public final class KeepInsertAdapter extends w3.d_2 {
    public final String sql;

    public KeepInsertAdapter(AppDatabase appDatabase, String conflict) {
        super(appDatabase);
        this.sql = "INSERT OR " + conflict + " INTO `Keep` (`key`,`vodName`,`vodPic`,`createTime`,`cid`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String b() {
        return sql;
    }

    @Override
    public final void d(a4.g_2 statement, Object o) {
        Keep entity = (Keep) o;
        String[] texts = {entity.getKey(), entity.getVodName(), entity.getVodPic()};
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] == null) statement.s(1 + i);
            else statement.a(1 + i, texts[i]);
        }
        statement.f(4, entity.getCreateTime());
        statement.f(5, entity.getCid());
    }
}
