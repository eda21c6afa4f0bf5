/*
 * Checks the Room-backed AppDatabase under Robolectric, together with the bean helpers that store
 * through it, clearing all tables before each test. Device, Track, Config, History and Keep each
 * go through insert, lookup, update and delete. These checks cover what a clashing insert returns
 * and how keys joined with AppDatabase.SYMBOL split into site and vod id. The last test drops the
 * cached instance and runs CacheTaskRunnable with 3. It then opens a second raw connection, starts
 * a write, and runs CacheTaskRunnable with 4 while that write is still open. Finally it checks
 * that only the row saved before the first run is left.
 */
package com.ixtevex.android.tv.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixtevex.android.tv.bean.Config;
import com.ixtevex.android.tv.bean.Device;
import com.ixtevex.android.tv.bean.History;
import com.ixtevex.android.tv.bean.Keep;
import com.ixtevex.android.tv.bean.Track;

import android.database.sqlite.SQLiteDatabase;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.api.config.CacheTaskRunnable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import api.ApiCallback;
import app.data.dao.DeviceDao;
import app.data.dao.TrackDao;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    @Before
    public void clear() {
        // The database is shared across tests, so clearing keeps one test from seeing another's
        // rows.
        AppDatabase.get().clearAllTables();
    }

    private static Device device(Integer id, String uuid, String name) {
        Device device = new Device();
        device.setId(id);
        device.setUuid(uuid);
        device.setName(name);
        device.setIp("10.0.0.2");
        device.setType(1);
        return device;
    }

    @Test
    public void deviceInsertIgnoresClashUpdatesByIdAndDeletesAll() {
        DeviceDao dao = AppDatabase.get().getDeviceDao();
        // A new row returns its positive row id.
        long id = dao.insert(device(null, "u1", "tv"));
        assertTrue(id > 0);
        // A second insert with the same uuid is ignored and returns -1.
        assertEquals(-1L, (long) dao.insert(device(null, "u1", "other")));
        device(null, "u1", "ignored").save();
        // Saving with the existing id updates that row in place, so one device remains, under the
        // same id.
        device((int) id, "u1", "renamed").save();
        List<Device> all = Device.getAll();
        assertEquals(1, all.size());
        assertEquals("renamed", all.get(0).getName());
        assertEquals(Integer.valueOf((int) id), all.get(0).getId());
        // The database file name is tv.
        assertEquals("tv", AppDatabase.get().getOpenHelper().getDatabaseName());
        Device.delete();
        assertTrue(Device.getAll().isEmpty());
    }

    @Test
    public void trackInsertUpdateAndDeleteByKey() {
        TrackDao dao = AppDatabase.get().getTrackDao();
        Track track = new Track(1, "English");
        track.setKey("k");
        track.setSelected(true);
        track.save();
        Track copy = new Track(1, "again");
        copy.setKey("k");
        // Another row with key k clashes, is ignored and returns -1.
        assertEquals(-1L, (long) dao.insertTrack(copy));
        Track other = new Track(2, null);
        other.setKey("other");
        other.save();
        Track stored = Track.find("k").get(0);
        assertTrue(stored.isSelected());
        stored.setTrack(3);
        stored.setSelected(false);
        // update matches the row it was read as, changing track and selected while the name stays
        // English.
        dao.update(stored);
        List<Track> found = Track.find("k");
        assertEquals(1, found.size());
        assertEquals(3, found.get(0).getTrack());
        assertFalse(found.get(0).isSelected());
        assertEquals("English", found.get(0).getName());
        // The null key does not remove the other row, as the last check shows.
        Track.delete(null);
        Track.delete("k");
        assertTrue(Track.find("k").isEmpty());
        assertEquals(1, Track.find("other").size());
    }

    @Test
    public void configLookupsSaveAndDelete() {
        Config vod = Config.find("http://a/vod.json", 0);
        // The same URL under types 0 and 1 gives two separate rows.
        Config live = Config.find("http://a/vod.json", 1);
        assertTrue(vod.getId() > 0);
        assertEquals(vod.getId(), Config.find("http://a/vod.json", 0).getId());
        assertEquals("http://a/vod.json", Config.find(vod.getId()).getUrl());
        // An unknown id gives null.
        assertNull(Config.find(9999));
        // The three-argument find stores B as the description.
        Config named = Config.find("http://b", "B", 0);
        assertEquals("B", Config.find(named.getId()).getDesc());
        // Without a description argument, the description falls back to the URL.
        assertEquals("http://a/vod.json", vod.getDesc());
        // url sets the field and returns the config, and update then writes it.
        vod.url("http://c").update();
        assertEquals("http://c", Config.find(vod.getId()).getUrl());
        // An empty URL is not stored; the returned config keeps id 0.
        assertTrue(Config.find("", 0).getId() == 0);
        Config.delete("http://c", 0);
        // Of the two type 0 rows, only B is left.
        assertEquals(1, Config.getAll(0).size());
        assertEquals(live.getId(), Config.getAll(1).get(0).getId());
        // With no type 2 row, wall gives an empty config.
        assertTrue(Config.wall().isEmpty());
        // An older stamp, so the two saves can't share a millisecond.
        Config older = Config.find("http://w1", 2);
        older.setTime(1);
        older.update();
        Config.find("http://w2", 2).json("{}").save();
        // wall gives the type 2 config with the later time, w2, not w1 with time 1.
        assertEquals("http://w2", Config.wall().getUrl());
        assertEquals(2, Config.wall().getType());
    }

    private static History history(String key, String name) {
        History history = new History();
        history.setKey(key);
        history.setVodName(name);
        history.setSpeed(1.5f);
        return history;
    }

    @Test
    public void historyUpdateFindAndDeleteByCid() {
        // Keys are the site, SYMBOL and the vod id; update takes the cid, here 1 or 2.
        history("site" + AppDatabase.SYMBOL + "42", "A").update(1);
        // Same key and cid as A, so B replaces it.
        history("site" + AppDatabase.SYMBOL + "42", "B").update(1);
        history("site" + AppDatabase.SYMBOL + "43", "C").update(1);
        // The same key under cid 2 is a separate row.
        history("site" + AppDatabase.SYMBOL + "42", "D").update(2);
        History found = History.find(1, "site" + AppDatabase.SYMBOL + "42");
        assertEquals("B", found.getVodName());
        assertEquals(1.5f, found.getSpeed(), 0f);
        // getSiteKey and getVodId split the key at SYMBOL.
        assertEquals("site", found.getSiteKey());
        assertEquals("42", found.getVodId());
        // Cid 1 holds two histories: 42, now B, and 43.
        assertEquals(2, History.get(1).size());
        // Searching with only SYMBOL and 43, without the site, still finds the row.
        assertEquals(1, AppDatabase.get().getHistoryDao().findHistoriesByKey(1, AppDatabase.SYMBOL + "43").size());
        // Deleting removes only the cid 1 row; cid 2 keeps D.
        found.delete();
        assertNull(History.find(1, found.getKey()));
        assertEquals("D", History.find(2, found.getKey()).getVodName());
        // History.delete clears the given cid and leaves cid 2.
        History.delete(1);
        assertTrue(History.get(1).isEmpty());
        assertEquals(1, History.get(2).size());
    }

    @Test
    public void keepSaveListAndDelete() {
        Keep keep = new Keep();
        keep.setKey("site" + AppDatabase.SYMBOL + "7");
        keep.setVodName("A");
        keep.setCid(3);
        keep.save();
        keep.setVodName("B");
        // Saving again with the same key and cid replaces the row instead of adding one.
        keep.save();
        List<Keep> all = Keep.getAll(3);
        assertEquals(1, all.size());
        assertEquals("B", all.get(0).getVodName());
        // The vod id is the part of the key after SYMBOL.
        assertEquals("7", all.get(0).getVodId());
        assertTrue(Keep.getAll(4).isEmpty());
        all.get(0).delete();
        assertNull(Keep.find(3, keep.getKey()));
    }

    /** A query still running on the database as the restore closes it keeps its connection, as this one does. */
    @Test
    public void restoreGivesTheBackupThoughAConnectionOfTheClosedDatabaseWritesLater() {
        // Drops the cached AppDatabase instance so the next access opens the database afresh.
        ReflectionHelpers.setStaticField(AppDatabase.class, "instance", null);
        Config.find("http://backup", 0);
        new CacheTaskRunnable(3, new ApiCallback()).run();
        // A second connection outside Room to the same database file, with write-ahead logging.
        SQLiteDatabase other = SQLiteDatabase.openDatabase(App.get().getDatabasePath(AppDatabase.NAME).getPath(), null, SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.ENABLE_WRITE_AHEAD_LOGGING);
        other.beginTransaction();
        // This row is written before the second run but committed only after it.
        other.execSQL("INSERT INTO Config (type, time, url) VALUES (0, 1, 'http://later')");
        new CacheTaskRunnable(4, new ApiCallback()).run();
        other.setTransactionSuccessful();
        other.endTransaction();
        other.close();
        List<Config> all = Config.getAll(0);
        assertEquals(1, all.size());
        assertEquals("http://backup", all.get(0).getUrl());
    }
}
