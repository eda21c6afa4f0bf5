package app.player.events;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

import androidx.media3.common.C;
import androidx.media3.common.util.Util;

import input.compat.TaskDispatcher;

public final class FrameReleaseHelper {

    public long refreshIntervalNs = C.TIME_UNSET;
    public long offsetNs = C.TIME_UNSET;
    public final DisplayTracker displayTracker;

    public FrameReleaseHelper(Context context) {
        displayTracker = new DisplayTracker((DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE), new TaskDispatcher(0, this));
    }

    public static final class DisplayTracker implements DisplayManager.DisplayListener {

        public interface Listener {
            void updateRefreshRate(Display display);
        }

        private final DisplayManager manager;
        private final Listener listener;

        DisplayTracker(DisplayManager manager, Listener listener) {
            this.manager = manager;
            this.listener = listener;
        }

        public void register() {
            manager.registerDisplayListener(this, Util.createHandlerForCurrentLooper());
            listener.updateRefreshRate(manager.getDisplay(Display.DEFAULT_DISPLAY));
        }

        public void unregister() {
            manager.unregisterDisplayListener(this);
        }

        @Override
        public void onDisplayAdded(int displayId) {
        }

        @Override
        public void onDisplayRemoved(int displayId) {
        }

        @Override
        public void onDisplayChanged(int displayId) {
            if (displayId == Display.DEFAULT_DISPLAY) listener.updateRefreshRate(manager.getDisplay(displayId));
        }
    }
}
