/*
 * Supplies by hand what Room would generate for AppDatabase: an open helper that builds the schema
 * from CREATE at version 1, an invalidation tracker over the tables in TABLES, a clearAllTables
 * that empties them, and one lazily made DAO of each kind. Room calls createOpenHelper and
 * createInvalidationTracker while the builder in AppDatabase.get() builds the database. The DAOs
 * then run their SQL through this instance.
 */
package com.ixtevex.android.tv.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import app.data.dao.ConfigDao;
import app.data.dao.ConfigDaoImpl;
import app.data.dao.DeviceDao;
import app.data.dao.DeviceDaoImpl;
import app.data.dao.HistoryDao;
import app.data.dao.HistoryDaoImpl;
import app.data.dao.KeepDao;
import app.data.dao.KeepDaoImpl;
import app.data.dao.TrackDao;
import app.data.dao.TrackDaoImpl;

/**
 * Room's implementation of AppDatabase, written by hand as no annotation processor runs here.
 */
public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Lists every user table in CREATE. dropAllTables, clearAllTables and the invalidation tracker
     * all use this list, so a new table must be added here as well as there.
     */
    private static final String[] TABLES = {"Config", "History", "Keep", "Track", "Device"};
    /**
     * These run in order on a new file, each table before its unique index. The last statement
     * stores the same identity hash that is passed to RoomOpenHelper below. The three hash strings
     * must stay equal, because RoomOpenHelper compares the stored one with those it was given when
     * it opens an existing file.
     */
    private static final String[] CREATE = {
            "CREATE TABLE IF NOT EXISTS `Config` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `time` INTEGER NOT NULL, `url` TEXT, `name` TEXT, `json` TEXT)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_Config_url_type` ON `Config` (`url`, `type`)",
            "CREATE TABLE IF NOT EXISTS `History` (`key` TEXT NOT NULL, `vodPic` TEXT, `vodName` TEXT, `vodFlag` TEXT, `vodRemarks` TEXT, `episodeUrl` TEXT, `revSort` INTEGER NOT NULL, `revPlay` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `opening` INTEGER NOT NULL, `ending` INTEGER NOT NULL, `position` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `speed` REAL NOT NULL, `player` INTEGER NOT NULL, `scale` INTEGER NOT NULL, `cid` INTEGER NOT NULL, PRIMARY KEY(`key`, `cid`))",
            "CREATE TABLE IF NOT EXISTS `Keep` (`key` TEXT NOT NULL, `vodName` TEXT, `vodPic` TEXT, `createTime` INTEGER NOT NULL, `cid` INTEGER NOT NULL, PRIMARY KEY(`key`, `cid`))",
            "CREATE TABLE IF NOT EXISTS `Track` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `group` INTEGER NOT NULL, `track` INTEGER NOT NULL, `player` INTEGER NOT NULL, `key` TEXT, `name` TEXT, `selected` INTEGER NOT NULL, `adaptive` INTEGER NOT NULL)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_Track_key_player_type` ON `Track` (`key`, `player`, `type`)",
            "CREATE TABLE IF NOT EXISTS `Device` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uuid` TEXT, `name` TEXT, `ip` TEXT, `type` INTEGER NOT NULL)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_Device_uuid` ON `Device` (`uuid`)",
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a1c9e3f40b7d2e6c8f5a1b3d9e7c0f24')"};

    /**
     * Each DAO is made on first request by the synchronized getters below and reused for the life
     * of this database object.
     */
    private ConfigDao configDao;
    private HistoryDao historyDao;
    private KeepDao keepDao;
    private TrackDao trackDao;
    private DeviceDao deviceDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Version 1 is the schema version written to the file.
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Room calls this only for a file that has no schema yet.
                for (String sql : CREATE) db.execSQL(sql);
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Room calls this for a destructive migration; the user tables go, and
                // room_master_table stays.
                for (String table : TABLES) db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Room needs mDatabase set and the tracker's triggers table made before any DAO
                // query, so both happen on every open.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Accepts any existing schema without comparing its columns to CREATE.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "a1c9e3f40b7d2e6c8f5a1b3d9e7c0f24", "a1c9e3f40b7d2e6c8f5a1b3d9e7c0f24");
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables and no views, so only the five names in TABLES are watched
        // for changes.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        // This check passes on the main thread too, because AppDatabase.get() allows main thread
        // queries.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // All five deletes share one transaction: a failing DELETE skips
            // setTransactionSuccessful, so endTransaction rolls every table back.
            beginTransaction();
            for (String table : TABLES) db.execSQL("DELETE FROM `" + table + "`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public synchronized ConfigDao getConfigDao() {
        if (configDao == null) configDao = new ConfigDaoImpl(this);
        return configDao;
    }

    @Override
    public synchronized HistoryDao getHistoryDao() {
        if (historyDao == null) historyDao = new HistoryDaoImpl(this);
        return historyDao;
    }

    @Override
    public synchronized KeepDao getKeepDao() {
        if (keepDao == null) keepDao = new KeepDaoImpl(this);
        return keepDao;
    }

    @Override
    public synchronized TrackDao getTrackDao() {
        if (trackDao == null) trackDao = new TrackDaoImpl(this);
        return trackDao;
    }

    @Override
    public synchronized DeviceDao getDeviceDao() {
        if (deviceDao == null) deviceDao = new DeviceDaoImpl(this);
        return deviceDao;
    }
}
