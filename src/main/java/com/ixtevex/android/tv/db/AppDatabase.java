package com.ixtevex.android.tv.db;

import androidx.room.Room;

import com.ixtevex.android.tv.App;

import app.data.dao.ConfigDao;
import app.data.dao.DeviceDao;
import app.data.dao.HistoryDao;
import app.data.dao.KeepDao;
import app.data.dao.TrackDao;

/**
 * The app's Room database, file "tv". History and Keep keys are the site key and the vod id joined
 * by SYMBOL.
 */
public abstract class AppDatabase extends w3.k_2 {

    public static final String NAME = "tv";
    public static final String SYMBOL = "===";
    private static volatile AppDatabase instance;

    public static synchronized AppDatabase get() {
        if (instance == null) instance = Room.databaseBuilder(App.get(), AppDatabase.class, NAME).allowMainThreadQueries().build();
        return instance;
    }

    public abstract ConfigDao getConfigDao();

    public abstract HistoryDao getHistoryDao();

    public abstract KeepDao getKeepDao();

    public abstract TrackDao getTrackDao();

    public abstract DeviceDao getDeviceDao();
}
