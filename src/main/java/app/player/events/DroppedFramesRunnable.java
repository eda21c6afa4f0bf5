package app.player.events;

import androidx.media3.common.util.Util;

/**
 * Forwards one dropped-frames report to the dispatcher's listener on whichever thread runs this
 * task.
 */
public final class DroppedFramesRunnable implements Runnable {
    public final PlayerEventListener.HandlerDispatcher dispatcher;
    public final long timestamp;
    public final int index;

    public DroppedFramesRunnable(int i, long j, PlayerEventListener.HandlerDispatcher handlerDispatcher) {
        this.dispatcher = handlerDispatcher;
        this.timestamp = j;
        this.index = i;
    }

    @Override
    public final void run() {
        PlayerEventListener.HandlerDispatcher handlerDispatcher = this.dispatcher;
        int i = Util.SDK_INT;
        // The index goes in as the count argument and the timestamp as the elapsed argument.
        handlerDispatcher.listener.onDroppedFrames(this.index, this.timestamp);
    }
}
