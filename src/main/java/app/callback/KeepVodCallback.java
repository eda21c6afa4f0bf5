/*
 * Once keeping a video succeeds, opens the video screen for the kept item's site key, id, name and
 * picture, then asks the history, keep and favourite lists to refresh. On error the message is
 * shown as a toast.
 */
package app.callback;

import api.ApiCallback;
import app.util.ActionUtils;
import utils.ToastUtils;
import com.ixtevex.android.tv.bean.Keep;
import com.ixtevex.android.tv.ui.activity.KeepActivity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

public final class KeepVodCallback extends ApiCallback {
    public final KeepActivity activity;
    public final Keep keep;

    public KeepVodCallback(KeepActivity activity, Keep keep) {
        this.activity = activity;
        this.keep = keep;
    }

    @Override
    public void success() {
        VideoActivity.start(activity, keep.getSiteKey(), keep.getVodId(), keep.getVodName(), keep.getVodPic());
        ActionUtils.refreshHistory();
        ActionUtils.refreshKeep();
        ActionUtils.refreshFavorite();
    }

    @Override
    public void error(String msg) {
        ToastUtils.show(msg);
    }
}
