/*
 * Declares the video playback callbacks a player component reports to, plus a dispatcher that
 * pairs a listener with an Android Handler so events reach the listener on that handler's thread.
 * Each dispatch method wraps its event in a task object that keeps a reference to the dispatcher,
 * then posts it. When the handler is null, nothing is posted and the event goes nowhere. When a
 * task such as DroppedFramesRunnable runs, it reads the listener back from the dispatcher's public
 * field.
 */
package app.player.events;

import android.os.Handler;

import androidx.media3.common.Format;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.DecoderReuseEvaluation;

import dispatch.DispatchTask;

import task.UpdateTask;

public interface PlayerEventListener {
    void onVideoSizeChanged(VideoSize videoSize);

    void onVideoCodecError(Exception e);

    void onVideoDecoderReleased(String decoderName);

    void onVideoFrameProcessingOffset(int frameCount, long totalProcessingOffsetUs);

    void onDroppedFrames(int count, long elapsed);

    void onVideoDecoderInitialized(long initializedTimestampMs, long initializationDurationMs, String decoderName);

    @Deprecated
    void onRendererReady();

    void onVideoInputFormatChanged(Format format, DecoderReuseEvaluation decoderReuseEvaluation);

    void onVideoDisabled(DecoderCounters counters);

    void onVideoEnabled(DecoderCounters counters);

    void onRenderedFirstFrame(Object output, long renderTimeMs);

    final class HandlerDispatcher {
        public final Handler handler;
        public final PlayerEventListener listener;

        public HandlerDispatcher(Handler handler, PlayerEventListener listener) {
            this.handler = handler;
            this.listener = listener;
        }

        public final void dispatchVideoEnabled(DecoderCounters decoderCounters) {
            // ensureUpdated runs before the null check, so the counters are brought up to date on
            // the caller's thread even when there is no handler.
            decoderCounters.ensureUpdated();
            if (this.handler != null) {
                this.handler.post(new UpdateTask(this, decoderCounters, 11));
            }
        }

        public final void dispatchVideoSizeChanged(VideoSize videoSize) {
            if (this.handler != null) {
                this.handler.post(new DispatchTask(this, videoSize, 17));
            }
        }
    }
}
