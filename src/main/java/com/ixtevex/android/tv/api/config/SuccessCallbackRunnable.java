/*
 * Completes a task by calling callback.success(), except for action 1, which hands the callback to
 * LiveConfig.finishLoad. Every other code ends the same way, including the 3 from WallConfig and
 * the 4, 5 and 6 from CacheTaskRunnable.
 */
package com.ixtevex.android.tv.api.config;

import api.ApiCallback;

public final class SuccessCallbackRunnable implements Runnable {
    public final int action;
    public final ApiCallback callback;

    public SuccessCallbackRunnable(int action, ApiCallback callback) {
        this.action = action;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (action) {
            case 4:
            case 2:
            case 3:
            case 5:
                callback.success();
                return;
            case 1:
                LiveConfig.finishLoad(callback);
                return;
            case 0:
                callback.success();
                return;
            default:
                callback.success();
        }
    }
}
