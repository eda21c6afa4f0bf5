package app.player.events;

import android.os.Handler;

import androidx.media3.common.Format;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.DecoderReuseEvaluation;

import dispatch.DispatchTask;

import task.UpdateTask;

public interface PlayerEventListener {
    void onAudioInputFormatChanged(VideoSize format);

    void onAudioSinkError(Exception e);

    void onDecoderName(String decoderName);

    void onDecoderReleased(int count, long interval);

    void onDroppedFrames(int count, long elapsed);

    void onLoadCompleted(long loadTaskId, long bytesLoaded, String type);

    @Deprecated
    void onRendererReady();

    void onVideoDecoderInitialized(Format format, DecoderReuseEvaluation decoder);

    void onVideoDisabled(DecoderCounters count);

    void onVideoEnabled(DecoderCounters count);

    void onVideoFrameRendered(Object output, long renderTimeMs);

    /**
     * Pairs a listener with the Android handler whose thread receives the posted callbacks.
     */
    final class HandlerDispatcher {
        public final Handler handler;
        public final PlayerEventListener listener;

        /**
         * The renderer's listener is the one every posted task calls back.
         */
        public HandlerDispatcher(Handler handler2, PlayerEventListener eventListener) {
            this.handler = handler2;
            this.listener = eventListener;
        }

        public final void dispatchVideoEnabled(DecoderCounters decoderCounters) {
            synchronized (decoderCounters) {
            }
            // With a null handler the event is dropped and the listener is never called.
            if (this.handler != null) {
                // post only queues the task. The listener runs later on the handler's thread,
                // after this method has returned.
                this.handler.post(new UpdateTask(this, decoderCounters, 11));
            }
        }

        public final void dispatchAudioDisabled(VideoSize format) {
            // Same rule as above: no handler, no callback.
            if (this.handler != null) {
                this.handler.post(new DispatchTask(this, format, 17));
            }
        }
    }
}
