/*
 * Declares a Listener that receives an Exception through onSessionError.
 */
package session;

public final class SessionEventDispatcher {

    public interface Listener {
        void onSessionError(Exception e);
    }
}
