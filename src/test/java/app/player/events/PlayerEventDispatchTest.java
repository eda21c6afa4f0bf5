package app.player.events;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.DecoderCounters;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerEventDispatchTest {

    @Test
    public void dispatcherPostsEachEventToItsListener() {
        List<String> calls = new ArrayList<>();
        PlayerEventListener listener = (PlayerEventListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{PlayerEventListener.class},
                (proxy, method, args) -> {
                    calls.add(method.getName() + Arrays.toString(args));
                    return null;
                });
        PlayerEventListener.HandlerDispatcher dispatcher = new PlayerEventListener.HandlerDispatcher(new Handler(Looper.getMainLooper()), listener);
        DecoderCounters counters = new DecoderCounters();
        dispatcher.dispatchVideoEnabled(counters);
        dispatcher.dispatchAudioDisabled(VideoSize.UNKNOWN);
        assertEquals(0, calls.size());
        shadowOf(Looper.getMainLooper()).idle();
        new DroppedFramesRunnable(3, 50L, dispatcher).run();
        new LoadCompletedRunnable(dispatcher, "uri", 1L, 2L).run();
        assertEquals(Arrays.asList("onVideoEnabled[" + counters + "]", "onAudioInputFormatChanged[" + VideoSize.UNKNOWN + "]",
                "onDroppedFrames[3, 50]", "onLoadCompleted[1, 2, uri]"), calls);
        new PlayerEventListener.HandlerDispatcher(null, listener).dispatchVideoEnabled(counters);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, calls.size());
    }
}
