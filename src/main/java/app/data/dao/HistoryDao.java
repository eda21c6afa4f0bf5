/*
 * Declares history lookups and deletions scoped by an integer cid, optionally narrowed by a key or
 * keyword; deleteHistory is overloaded for both deletion scopes.
 */
package app.data.dao;

import com.ixtevex.android.tv.bean.History;

import java.util.ArrayList;

public abstract class HistoryDao extends BaseDao {
    public abstract void deleteHistory(int cid);

    public abstract ArrayList findHistories(int cid);

    public abstract ArrayList findHistoriesByKey(int cid, String keyword);

    public abstract History findHistory(int cid, String key);

    public abstract void deleteHistory(int cid, String key);
}
