/*
 * Binds a Keep into a five-column INSERT whose conflict clause is chosen per instance, so one
 * class serves both the ignoring and the replacing writer.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixtevex.android.tv.bean.Keep;
import com.ixtevex.android.tv.db.AppDatabase;

public final class KeepInsertAdapter extends EntityInsertionAdapter<Keep> {
    public final String sql;

    public KeepInsertAdapter(AppDatabase appDatabase, String conflict) {
        super(appDatabase);
        // The conflict word is pasted into the SQL: "REPLACE" gives INSERT OR REPLACE INTO `Keep`.
        this.sql = "INSERT OR " + conflict + " INTO `Keep` (`key`,`vodName`,`vodPic`,`createTime`,`cid`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String createQuery() {
        return sql;
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Keep entity) {
        // The three text columns fill positions 1 to 3 in column order, and each is bound as NULL
        // when absent.
        String[] texts = {entity.getKey(), entity.getVodName(), entity.getVodPic()};
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] == null) statement.bindNull(1 + i);
            else statement.bindString(1 + i, texts[i]);
        }
        statement.bindLong(4, entity.getCreateTime());
        statement.bindLong(5, entity.getCid());
    }
}
