package app.data.dao;

import com.ixtevex.android.tv.bean.Keep;

import java.util.ArrayList;

/**
 * Keep storage, scoped by cid like History.
 */
public abstract class KeepDao extends BaseDao {
    public abstract Keep find(int cid, String key);

    public abstract ArrayList getAll(int cid);

    public abstract void delete(int cid, String key);
}
