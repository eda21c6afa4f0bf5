/*
 * factory() returns a DefaultRenderersFactory that gives each video renderer a RendererEvents in
 * place of the listener it was given. Each event then reaches that listener through a
 * PlayerEventListener.HandlerDispatcher whose target is a PlayerTarget. PlayerTarget maps the
 * app's argument order back to media3's. Enabled and size-changed events go through the
 * dispatcher's dispatch methods. Every other event is posted as a task on the dispatcher's
 * handler, so these are delivered in the order they were posted.
 */
package app.player.events;

import android.content.Context;
import android.os.Handler;

import androidx.media3.common.Format;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import java.util.ArrayList;

/**
 * Where the player's video renderer reports its events: each one goes through the app's
 * HandlerDispatcher and its tasks to the player's own listener (video size and first frame for
 * PlayerView, decoder and frame counts for the analytics).
 */
public final class RendererEvents implements VideoRendererEventListener {
    /**
     * Shared by every callback: it holds the handler tasks are posted to and the listener they
     * call.
     */
    public final PlayerEventListener.HandlerDispatcher dispatcher;

    public RendererEvents(Handler handler, VideoRendererEventListener player) {
        // The handler and listener come from media3's buildVideoRenderers call for this renderer.
        this.dispatcher = new PlayerEventListener.HandlerDispatcher(handler, new PlayerTarget(player));
    }

    /**
     * A renderers factory whose video renderers report through RendererEvents.
     */
    public static DefaultRenderersFactory factory(Context context) {
        return new DefaultRenderersFactory(context) {
            @Override
            protected void buildVideoRenderers(Context context, int mode, MediaCodecSelector selector, boolean fallback, Handler handler, VideoRendererEventListener listener, long joiningMs, ArrayList<Renderer> out) {
                // Only the listener argument is replaced. The context, mode, selector, fallback
                // flag, handler and joining time pass through unchanged, so the stock renderers
                // are built as before.
                super.buildVideoRenderers(context, mode, selector, fallback, handler, new RendererEvents(handler, listener), joiningMs, out);
            }
        };
    }

    /**
     * Handler.post always queues the task, so the listener call happens later on the handler's
     * thread, never inside the renderer callback itself.
     */
    private void post(Runnable task) {
        dispatcher.handler.post(task);
    }

    @Override
    public void onVideoEnabled(DecoderCounters counters) {
        dispatcher.dispatchVideoEnabled(counters);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        dispatcher.dispatchVideoSizeChanged(videoSize);
    }

    @Override
    public void onDroppedFrames(int count, long elapsedMs) {
        // The count and elapsed time are captured into the task when the renderer reports them.
        post(new DroppedFramesRunnable(count, elapsedMs, dispatcher));
    }

    @Override
    public void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        // Argument order differs here: the task takes the dispatcher first and the decoder name
        // second. PlayerTarget restores media3's order, with the name first.
        post(new DecoderInitializedRunnable(dispatcher, decoderName, initializedTimestampMs, initializationDurationMs));
    }

    @Override
    public void onVideoInputFormatChanged(Format format, DecoderReuseEvaluation evaluation) {
        // Each lambda captures its callback's arguments, so every task delivers the values of its
        // own event.
        post(() -> dispatcher.listener.onVideoInputFormatChanged(format, evaluation));
    }

    @Override
    public void onVideoFrameProcessingOffset(long totalProcessingOffsetUs, int frameCount) {
        // Arguments are swapped into the app's order, with the frame count first. For example,
        // 5000 µs over 12 frames is posted as (12, 5000), and PlayerTarget hands media3 (5000, 12)
        // again.
        post(() -> dispatcher.listener.onVideoFrameProcessingOffset(frameCount, totalProcessingOffsetUs));
    }

    @Override
    public void onRenderedFirstFrame(Object output, long renderTimeMs) {
        post(() -> dispatcher.listener.onRenderedFirstFrame(output, renderTimeMs));
    }

    @Override
    public void onVideoDecoderReleased(String decoderName) {
        post(() -> dispatcher.listener.onVideoDecoderReleased(decoderName));
    }

    @Override
    public void onVideoDisabled(DecoderCounters counters) {
        post(() -> dispatcher.listener.onVideoDisabled(counters));
    }

    @Override
    public void onVideoCodecError(Exception e) {
        post(() -> dispatcher.listener.onVideoCodecError(e));
    }

    /**
     * The player's own listener under the app's event names.
     */
    static final class PlayerTarget implements PlayerEventListener {
        /**
         * The listener passed to buildVideoRenderers, which receives every event in media3's
         * argument order.
         */
        private final VideoRendererEventListener player;

        PlayerTarget(VideoRendererEventListener player) {
            this.player = player;
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            player.onVideoSizeChanged(videoSize);
        }

        @Override
        public void onVideoCodecError(Exception e) {
            player.onVideoCodecError(e);
        }

        @Override
        public void onVideoDecoderReleased(String decoderName) {
            player.onVideoDecoderReleased(decoderName);
        }

        @Override
        public void onVideoFrameProcessingOffset(int frameCount, long totalProcessingOffsetUs) {
            // Swaps back to media3's order, with the offset first and the frame count second.
            player.onVideoFrameProcessingOffset(totalProcessingOffsetUs, frameCount);
        }

        @Override
        public void onDroppedFrames(int count, long elapsed) {
            player.onDroppedFrames(count, elapsed);
        }

        @Override
        public void onVideoDecoderInitialized(long initializedTimestampMs, long initializationDurationMs, String decoderName) {
            // Moves the decoder name from last back to first, as media3's listener expects.
            player.onVideoDecoderInitialized(decoderName, initializedTimestampMs, initializationDurationMs);
        }

        /**
         * Nothing is forwarded for this event.
         */
        @Override
        @Deprecated
        public void onRendererReady() {
        }

        @Override
        public void onVideoInputFormatChanged(Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
            player.onVideoInputFormatChanged(format, decoderReuseEvaluation);
        }

        @Override
        public void onVideoDisabled(DecoderCounters counters) {
            player.onVideoDisabled(counters);
        }

        @Override
        public void onVideoEnabled(DecoderCounters counters) {
            player.onVideoEnabled(counters);
        }

        @Override
        public void onRenderedFirstFrame(Object output, long renderTimeMs) {
            player.onRenderedFirstFrame(output, renderTimeMs);
        }
    }
}
