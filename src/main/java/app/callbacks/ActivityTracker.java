/*
 * Holds an abstract base for activity lifecycle callbacks, with a current field that can hold any
 * object.
 */
package app.callbacks;

import android.app.Application;

public final class ActivityTracker {
    public abstract static class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        public Object current;
    }
}
