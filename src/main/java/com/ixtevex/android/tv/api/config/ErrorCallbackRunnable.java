/*
 * Routes a failure to the error reporter of the config it came from, chosen by action: 0 for live,
 * 1 for a vod load, 2 for a vod parse, and any other code for wall config. WallConfig posts it
 * with 3.
 */
package com.ixtevex.android.tv.api.config;

import api.ApiCallback;

public final class ErrorCallbackRunnable implements Runnable {
    public final int action;
    public final Throwable error;
    public final ApiCallback callback;

    public ErrorCallbackRunnable(ApiCallback callback, Throwable error, int action) {
        this.action = action;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        switch (action) {
            case 1:
                VodConfig.reportLoadError(callback, error);
                return;
            case 0:
                LiveConfig.reportLoadError(callback, error);
                return;
            case 2:
                VodConfig.reportParseError(callback, error);
                return;
            default:
                WallConfig.reportLoadError(callback, error);
        }
    }
}
