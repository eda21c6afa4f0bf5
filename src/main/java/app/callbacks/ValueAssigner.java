/*
 * Runnable that stores a captured value into the lifecycle callbacks' current field when run, so
 * the assignment can be queued as a task.
 */
package app.callbacks;

public final class ValueAssigner implements Runnable {

    public final ActivityTracker.LifecycleCallbacks target;
    public final Object value;

    public ValueAssigner(ActivityTracker.LifecycleCallbacks callbacks, Object value) {
        this.target = callbacks;
        this.value = value;
    }

    @Override
    public final void run() {
        this.target.current = this.value;
    }
}
