package app.player.events;

import mediacommon.MediaError;

public final class PlayerException extends Exception {
    public PlayerException(MediaError cause) {
        // Exception(Throwable) also sets the message to the cause's toString().
        super(cause);
    }
}
