/*
 * Handles the result of a cast API request for the home screen. A failure shows the message as a
 * toast. On success it broadcasts history, config and video refreshes, then hands the stored cast
 * event back to the activity.
 */
package app.callback;

import com.ixtevex.android.tv.ui.activity.HomeActivity;

import api.ApiCallback;
import event.CastEvent;
import event.RefreshEvent;
import utils.ToastUtils;

public class HomeCastCallback extends ApiCallback {

    public final HomeActivity activity;
    public final CastEvent event;

    public HomeCastCallback(HomeActivity activity, CastEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void error(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void success() {
        RefreshEvent.refreshHistory();
        RefreshEvent.refreshConfig();
        RefreshEvent.refreshVideo();
        this.activity.onCastEvent(this.event);
    }
}
