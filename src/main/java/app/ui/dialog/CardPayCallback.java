/*
 * Payment result handler: success closes the VIP group dialog and refreshes its activity, and an
 * error is shown as a toast.
 */
package app.ui.dialog;

import api.ApiCallback;
import utils.ToastUtils;

public final class CardPayCallback extends ApiCallback {
    public final GroupDialog dialog;

    public CardPayCallback(GroupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void success(String result) {
        dialog.refresh();
    }

    @Override
    public void error(String msg) {
        ToastUtils.show(msg);
    }
}
