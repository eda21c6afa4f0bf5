package app.data.dao;

import com.ixtevex.android.tv.bean.Config;

import java.util.ArrayList;

/**
 * Config storage: one row per url and type; getAll lists one type, newest first.
 */
public abstract class ConfigDao extends BaseDao {
    public abstract Config findById(int id);

    public abstract Config find(String url, int type);

    public abstract ArrayList getAll(int type);

    public abstract void delete(String url, int type);
}
