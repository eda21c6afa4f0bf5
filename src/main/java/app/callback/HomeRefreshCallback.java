/*
 * When the home refresh request succeeds, reapplies the activity's custom configuration; no error
 * handling is overridden here.
 */
package app.callback;

import com.ixtevex.android.tv.ui.activity.HomeActivity;

import api.ApiCallback;

public class HomeRefreshCallback extends ApiCallback {

    public final HomeActivity activity;

    public HomeRefreshCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success() {
        activity.applyCustomConfig();
    }
}
