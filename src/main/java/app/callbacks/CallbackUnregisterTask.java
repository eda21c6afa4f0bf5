/*
 * Runnable that, when run, removes the stored lifecycle callbacks from the stored Application, so
 * that the removal can be handed off and run later as a task.
 */
package app.callbacks;

import android.app.Application;

public final class CallbackUnregisterTask implements Runnable {
    public final Application application;
    public final ActivityTracker.LifecycleCallbacks callbacks;

    public CallbackUnregisterTask(Application application, ActivityTracker.LifecycleCallbacks callbacks) {
        this.application = application;
        this.callbacks = callbacks;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.application.unregisterActivityLifecycleCallbacks(this.callbacks);
    }
}
