package app.player.events;

import androidx.media3.common.util.Util;

/**
 * Holds one load-completed report. All fields are final, so the values are fixed when the task is
 * built, not when it runs.
 */
public final class LoadCompletedRunnable implements Runnable {
    public final String uri;
    public final PlayerEventListener.HandlerDispatcher dispatcher;
    public final long endTimeMs;
    public final long startTimeMs;

    public LoadCompletedRunnable(PlayerEventListener.HandlerDispatcher handlerDispatcher, String str, long j, long j2) {
        this.dispatcher = handlerDispatcher;
        this.uri = str;
        this.startTimeMs = j;
        this.endTimeMs = j2;
    }

    @Override
    public final void run() {
        PlayerEventListener.HandlerDispatcher handlerDispatcher = this.dispatcher;
        String str = this.uri;
        long j = this.startTimeMs;
        long j2 = this.endTimeMs;
        PlayerEventListener eventListener = handlerDispatcher.listener;
        int i = Util.SDK_INT;
        // The URI is passed last here, though it comes second in the constructor.
        eventListener.onLoadCompleted(j, j2, str);
    }
}
