/*
 * Runnable that forwards a stored value to a target according to an action code. Only code 17 is
 * handled: the target is cast to PlayerEventListener.HandlerDispatcher, the value to VideoSize,
 * and the size goes to its listener. Any other code does nothing.
 */
package dispatch;

import androidx.media3.common.VideoSize;

import app.player.events.PlayerEventListener;

public final class DispatchTask implements Runnable {

    public final Object target;
    public final Object value;
    public final int action;

    public DispatchTask(Object target, Object value, int action) {
        this.target = target;
        this.value = value;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 17:
                ((PlayerEventListener.HandlerDispatcher) target).listener.onVideoSizeChanged((VideoSize) value);
                break;
        }
    }
}
