package com.ixtevex.android.tv.db;

import android.text.format.DateFormat;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.github.ralmelia.utils.Path;
import com.github.ralmelia.utils.Prefers;

import com.ixtevex.android.tv.App;
import com.tqkj.app.tv.R;

import java.io.File;

import utils.DimenUtils;

import app.data.dao.ConfigDao;
import app.data.dao.DeviceDao;
import app.data.dao.HistoryDao;
import app.data.dao.KeepDao;
import app.data.dao.TrackDao;

/**
 * The app's Room database, file "tv". History and Keep keys are the site key and the vod id joined
 * by SYMBOL.
 */
public abstract class AppDatabase extends RoomDatabase {

    public static final String NAME = "tv";
    public static final String SYMBOL = "===";
    private static volatile AppDatabase instance;

    public static synchronized AppDatabase get() {
        if (instance == null) instance = Room.databaseBuilder(App.get(), AppDatabase.class, NAME).allowMainThreadQueries().build();
        return instance;
    }

    /**
     * Runs with the database closed (its -shm file is mapped while open) and no get() meanwhile, for a
     * restore that replaces its files; the next get() opens them.
     */
    public static synchronized void whileClosed(Runnable runnable) {
        if (instance != null) instance.close();
        instance = null;
        runnable.run();
    }

    public abstract ConfigDao getConfigDao();

    public abstract HistoryDao getHistoryDao();

    public abstract KeepDao getKeepDao();

    public abstract TrackDao getTrackDao();

    public abstract DeviceDao getDeviceDao();

    /** Auto backup on/off, and the time of the last backup when one exists. */
    public static String backupSummary() {
        File file = new File(Path.tv(), NAME);
        String state = DimenUtils.getString(Prefers.getBoolean("backup_auto") ? R.string.setting_on : R.string.setting_off);
        return file.exists() ? state + " · " + DateFormat.format("yyyy-MM-dd HH:mm", file.lastModified()) : state;
    }
}
