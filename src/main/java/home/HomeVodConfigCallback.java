package home;

import android.text.TextUtils;

import com.ixtevex.android.tv.ui.activity.HomeActivity;

import api.ApiCallback;
import event.RefreshEvent;
import utils.ToastUtils;

public final class HomeVodConfigCallback extends ApiCallback {

    public final HomeActivity activity;
    public final String info;

    public HomeVodConfigCallback(HomeActivity activity, String info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void success() {
        RefreshEvent.refreshHistory();
        activity.f0();
        if (!TextUtils.isEmpty(info)) ToastUtils.show(info);
    }

    @Override
    public void error(String msg) {
        activity.f0();
        ToastUtils.show(msg);
    }
}
