package com.github.ralmelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.github.ralmelia.utils.Path;
import com.github.ralmelia.utils.Trans;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import utils.Clock;
import utils.FileUtil;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void pathCopyAndClear() {
        File dir = new File(Path.cache(), "a/b");
        File src = Path.write(new File(dir, "src"), "hello".getBytes(StandardCharsets.UTF_8));
        File dst = new File(Path.cache(), "c/dst");
        Path.copy(src, dst);
        assertEquals("hello", Path.read(dst));
        Path.copy(new ByteArrayInputStream(new byte[3]), new File(dir, "raw"));
        assertEquals(13, FileUtil.getDirectorySize(Path.cache()));
        Path.clear(Path.cache());
        assertFalse(dir.exists());
        assertEquals(0, Path.cache().list().length);
    }

    @Test
    public void transSimplifiedToTraditional() {
        assertEquals("電影", Trans.s2t("电影"));
        assertEquals("Movie", Trans.s2t("Movie"));
    }

    @Test
    public void clockShowsFormattedTime() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        Clock clock = new Clock();
        clock.views.add(view);
        clock.format = new SimpleDateFormat("yyyy", Locale.US);
        clock.update();
        assertEquals(new SimpleDateFormat("yyyy", Locale.US).format(new Date()), view.getText().toString());
        assertTrue(clock.timer == null);
    }
}
