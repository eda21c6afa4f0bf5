package com.ixtevex.android.tv.lvdou;

/**
 * Runs a deferred success or failure notice for one DomainConfig callback.
 */
public final class CallbackTask implements Runnable {
    public final int action;
    public final DomainConfig.Callback callback;

    public CallbackTask(DomainConfig.Callback callback, int action) {
        this.action = action;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int action = this.action;
        DomainConfig.Callback callback = this.callback;
        switch (action) {
            case 0:
                DomainConfig.notifySuccess(callback);
                return;
            // Every action except 0 reports failure, not only 1.
            default:
                DomainConfig.notifyFailure(callback);
                return;
        }
    }
}
