/*
 * Updates one History row located by key and cid, applying SQLite's UPDATE OR REPLACE conflict
 * rule.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixtevex.android.tv.bean.History;
import com.ixtevex.android.tv.db.AppDatabase;

public final class HistoryUpdateAdapter extends EntityDeletionOrUpdateAdapter<History> {
    public final HistoryInsertAdapter columns;

    public HistoryUpdateAdapter(AppDatabase appDatabase) {
        super(appDatabase);
        this.columns = new HistoryInsertAdapter(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR REPLACE `History` SET `key` = ?,`vodPic` = ?,`vodName` = ?,`vodFlag` = ?,`vodRemarks` = ?,`episodeUrl` = ?,`revSort` = ?,`revPlay` = ?,`createTime` = ?,`opening` = ?,`ending` = ?,`position` = ?,`duration` = ?,`speed` = ?,`player` = ?,`scale` = ?,`cid` = ? WHERE `key` = ? AND `cid` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, History entity) {
        // The insert adapter binds the SET values. The WHERE placeholders come after all seventeen
        // SET columns, so they are positions 18 and 19.
        this.columns.bind(statement, entity);
        // The WHERE clause uses the entity's own key and cid, so the row is found by the values it
        // carries.
        statement.bindString(18, entity.getKey());
        statement.bindLong(19, entity.getCid());
    }
}
