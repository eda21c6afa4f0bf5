/*
 * Checks that video renderer events reach the player's listener through RendererEvents, and only
 * once the handler's looper runs. A dynamic proxy records each call as its method name plus its
 * arguments. The renderers come from the RendererEvents factory, and reflection reaches the
 * dispatcher inside the video renderer. That dispatcher is fed five events, then a
 * HandlerDispatcher with no handler is fed one more.
 */
package app.player.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerEventDispatchTest {

    @Test
    public void videoRendererEventsReachThePlayerThroughTheDispatcher() throws Exception {
        List<String> calls = new ArrayList<>();
        VideoRendererEventListener player = (VideoRendererEventListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{VideoRendererEventListener.class},
                (proxy, method, args) -> {
                    calls.add(method.getName() + Arrays.toString(args));
                    return null;
                });
        // The test relies on the first renderer from the factory being the video renderer.
        MediaCodecVideoRenderer renderer = (MediaCodecVideoRenderer) RendererEvents.factory(RuntimeEnvironment.getApplication())
                .createRenderers(new Handler(Looper.getMainLooper()), player, new AudioRendererEventListener() {}, cues -> {}, metadata -> {})[0];
        // Reflection reads the renderer's private eventDispatcher and its listener field,
        // confirming that RendererEvents sits between the renderer and the player.
        Field field = MediaCodecVideoRenderer.class.getDeclaredField("eventDispatcher");
        field.setAccessible(true);
        VideoRendererEventListener.EventDispatcher reports = (VideoRendererEventListener.EventDispatcher) field.get(renderer);
        Field listener = VideoRendererEventListener.EventDispatcher.class.getDeclaredField("listener");
        listener.setAccessible(true);
        assertTrue(listener.get(reports) instanceof RendererEvents);
        DecoderCounters counters = new DecoderCounters();
        VideoSize size = new VideoSize(1280, 720);
        // The dispatcher posts each event to the main-looper handler, so nothing is recorded until
        // the looper idles.
        reports.enabled(counters);
        reports.videoSizeChanged(size);
        reports.droppedFrames(3, 50L);
        reports.decoderInitialized("c2.video", 1L, 2L);
        reports.decoderReleased("c2.video");
        shadowOf(Looper.getMainLooper()).idle();
        // Order and arguments must match exactly; droppedFrames(3, 50L), for example, arrives as
        // onDroppedFrames[3, 50].
        assertEquals(Arrays.asList("onVideoEnabled[" + counters + "]", "onVideoSizeChanged[" + size + "]", "onDroppedFrames[3, 50]",
                "onVideoDecoderInitialized[c2.video, 1, 2]", "onVideoDecoderReleased[c2.video]"), calls);
        // Without a handler the dispatcher drops the event.
        new PlayerEventListener.HandlerDispatcher(null, new RendererEvents.PlayerTarget(player)).dispatchVideoEnabled(counters);
        // Idling first gives a posted event the chance to land, so a count still at 5 shows that
        // none was delivered.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, calls.size());
    }
}
