/*
 * Opens a package list dialog on the video screen when the list request answers. A non-null result
 * builds the dialog with the user's money and the first entry selected; a null result or an error
 * shows a toast and closes the activity. Each success first posts an AppMaintenanceTask with 7.
 */
package app.callback;

import api.ApiCallback;
import app.ui.dialog.PackageListDialog;
import utils.ToastUtils;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.lvdou.AppMaintenanceTask;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

public final class PackageListCallback extends ApiCallback {
    public final VideoActivity activity;

    public PackageListCallback(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(String result) {
        App.post(new AppMaintenanceTask(7));
        if (result != null) {
            String money = activity.userInfo.getMoney();
            PackageListDialog dialog = new PackageListDialog(activity, money, result);
            dialog.options.selectedPosition = 0;
            dialog.show();
        } else {
            ToastUtils.show("获取套餐列表为空" + result);
            activity.finish();
        }
    }

    @Override
    public void error(String msg) {
        ToastUtils.show("获取套餐列表失败" + msg);
        activity.finish();
    }
}
