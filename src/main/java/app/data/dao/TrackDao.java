/*
 * Declares the Track operations: delete and find by key, and insert of one Track returning an id.
 */
package app.data.dao;

import com.ixtevex.android.tv.bean.Track;

import java.util.ArrayList;

/**
 * Track choices stored per playback key.
 */
public abstract class TrackDao extends BaseDao {
    public abstract void deleteByKey(String key);

    public abstract Long insertTrack(Track track);

    public abstract ArrayList findByKey(String key);
}
