package app.player.events;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrameReleaseHelperTest {

    @Test
    public void offsetIsEightyPercentOfTheRefreshIntervalAt60Hz() {
        FrameReleaseHelper helper = new FrameReleaseHelper(RuntimeEnvironment.getApplication());
        helper.displayTracker.register();
        assertEquals(16_666_666L, helper.refreshIntervalNs);
        assertEquals(13_333_332L, helper.offsetNs);
    }
}
