package app.data.dao;

import com.ixtevex.android.tv.bean.Keep;

import java.util.ArrayList;

/**
 * Keep storage, scoped by cid like History.
 */
public abstract class KeepDao extends androidx.biometric.k_2 {
    public abstract Keep find(int cid, String key);

    public abstract ArrayList getAll(int cid);

    public abstract void delete(int cid, String key);
}
