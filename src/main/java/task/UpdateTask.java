/*
 * Runs one of a few deferred calls, chosen by an action code, casting target and value to the
 * types that code expects. Codes 19 and 28 share one branch, and any code without a case does
 * nothing. A target or value of the wrong type throws ClassCastException only when run is called,
 * not at construction.
 */
package task;

import androidx.media3.exoplayer.DecoderCounters;

import api.ApiCallback;

import app.player.events.PlayerEventListener;

public final class UpdateTask implements Runnable {

    public final Object target;
    public final Object value;
    public final int action;

    public UpdateTask(Object target, Object value, int action) {
        this.target = target;
        this.value = value;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 11:
                ((PlayerEventListener.HandlerDispatcher) target).listener.onVideoEnabled((DecoderCounters) value);
                break;
            case 14:
                ((app.core.UpdateChecker) target).check((android.app.Activity) value);
                break;
            case 19:
            case 28:
                ((app.callback.VideoPartLoadCallback) target).activity.setParts((java.util.List<String>) value);
                break;
            case 21:
                ((ApiCallback) target).success((String) value);
                break;
        }
    }
}
