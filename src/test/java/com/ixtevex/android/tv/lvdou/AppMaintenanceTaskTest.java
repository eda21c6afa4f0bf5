/*
 * Runs AppMaintenanceTask with 3 and uses pgrep to check that a process named go_proxy_video
 * appears, then runs ProxyStopTask with 0 and checks that the process is gone.
 */
package com.ixtevex.android.tv.lvdou;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.proxy.ProxyStopTask;

@RunWith(RobolectricTestRunner.class)
public class AppMaintenanceTaskTest {

    /**
     * Polls pgrep -x every 100 ms up to 50 times, about five seconds; exit status 0 means a
     * process with exactly that name exists.
     */
    private static boolean running() throws Exception {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            if (new ProcessBuilder("pgrep", "-x", "go_proxy_video").start().waitFor() == 0) return true;
        }
        return false;
    }

    @Test
    public void startsTheGoProxyAndProxyStopTaskKillsIt() throws Exception {
        new AppMaintenanceTask(3).run();
        assertEquals(true, running());
        new ProxyStopTask(0).run();
        Thread.sleep(500);
        // pgrep exits with 1 when no process matches.
        assertEquals(1, new ProcessBuilder("pgrep", "-x", "go_proxy_video").start().waitFor());
    }
}
