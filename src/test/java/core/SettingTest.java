package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.github.ralmelia.utils.Path;
import com.github.ralmelia.utils.Prefers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Test
    public void defaultsAndStoredValues() {
        assertEquals(1, Setting.getHomeUi());
        assertEquals(2, Setting.getQuality());
        assertEquals(1, Setting.getDecode(2));
        assertTrue(Setting.isDanmuLoad());
        assertFalse(Setting.isHomeSiteLock());
        Prefers.put("decode_2", 0);
        Prefers.put("home_site_lock", !Setting.isHomeSiteLock());
        assertEquals(0, Setting.getDecode(2));
        assertEquals(1, Setting.getDecode(1));
        assertTrue(Setting.isHomeSiteLock());
    }

    @Test
    public void backupRestoreKeepsTypes() {
        Prefers.put("play_speed", 1.5F);
        Prefers.put("wall", 3);
        Prefers.put("backup_auto", true);
        Prefers.put("ua", "agent");
        File file = new File(Path.cache(), "tv-pref");
        Prefers.backup(file);
        Prefers.put("wall", 1);
        Prefers.put("extra", "gone");
        Prefers.restore(file);
        assertEquals(1.5F, Prefers.getFloat("play_speed", 1.0F), 0);
        assertEquals(3, Prefers.getInt("wall", 1));
        assertTrue(Prefers.getBoolean("backup_auto"));
        assertEquals("agent", Prefers.getString("ua"));
        assertEquals("", Prefers.getString("extra"));
    }
}
