/*
 * API callback that opens LiveActivity from the home activity on success and shows the error text
 * as a toast on failure.
 */
package home;

import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.LiveActivity;

import api.ApiCallback;
import utils.ToastUtils;

public final class HomeLiveCallback extends ApiCallback {

    public final HomeActivity activity;

    public HomeLiveCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success() {
        LiveActivity.start(activity);
    }

    @Override
    public void error(String msg) {
        ToastUtils.show(msg);
    }
}
