/*
 * Carries one dropped-frames report, a count and elapsed milliseconds, so it can be posted to a
 * handler and later delivered through the dispatcher's listener.
 */
package app.player.events;

public final class DroppedFramesRunnable implements Runnable {
    public final PlayerEventListener.HandlerDispatcher dispatcher;
    public final long elapsedMs;
    public final int count;

    public DroppedFramesRunnable(int count, long elapsedMs, PlayerEventListener.HandlerDispatcher dispatcher) {
        this.dispatcher = dispatcher;
        this.elapsedMs = elapsedMs;
        this.count = count;
    }

    @Override
    public final void run() {
        dispatcher.listener.onDroppedFrames(this.count, this.elapsedMs);
    }
}
