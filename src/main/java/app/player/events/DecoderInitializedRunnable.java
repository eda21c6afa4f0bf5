package app.player.events;

/**
 * Holds one decoder-initialized report. All fields are final, so the values are fixed when the task
 * is built, not when it runs.
 */
public final class DecoderInitializedRunnable implements Runnable {
    public final String decoderName;
    public final PlayerEventListener.HandlerDispatcher dispatcher;
    public final long initializationDurationMs;
    public final long initializedTimestampMs;

    public DecoderInitializedRunnable(PlayerEventListener.HandlerDispatcher dispatcher, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        this.dispatcher = dispatcher;
        this.decoderName = decoderName;
        this.initializedTimestampMs = initializedTimestampMs;
        this.initializationDurationMs = initializationDurationMs;
    }

    @Override
    public final void run() {
        // The decoder name is passed last here, though it comes second in the constructor.
        dispatcher.listener.onVideoDecoderInitialized(initializedTimestampMs, initializationDurationMs, decoderName);
    }
}
