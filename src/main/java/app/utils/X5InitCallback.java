/*
 * Logs whether the X5 view core finished initialising with X5; core init needs no action.
 */
package app.utils;

import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

public final class X5InitCallback implements QbSdk.PreInitCallback {

    @Override
    public void onCoreInitFinished() {
    }

    @Override
    public void onViewInitFinished(boolean x5) {
        Log.d("X5", "onViewInitFinished: " + x5);
    }
}
