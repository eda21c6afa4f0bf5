/*
 * Handles the reply to an upgrade request. It shows the reply's message, or the raw text when the
 * reply doesn't parse. Only a parsed reply with code 1 also refreshes the group dialog.
 */
package app.ui.dialog;

import com.ixtevex.android.tv.lvdou.bean.AdmUser;

import api.ApiCallback;
import utils.ToastUtils;

public final class UpgradeCallback extends ApiCallback {
    public final GroupDialog dialog;

    public UpgradeCallback(GroupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void success(String result) {
        AdmUser reply = AdmUser.objectFromData(result);
        ToastUtils.show(reply == null ? result : reply.getMsg());
        if (reply != null && reply.getCode() == 1) dialog.refresh();
    }

    @Override
    public void error(String msg) {
        ToastUtils.show(msg);
    }
}
