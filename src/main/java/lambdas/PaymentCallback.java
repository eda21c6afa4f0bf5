package lambdas;

import com.ixtevex.android.tv.lvdou.AdmUtils;
import com.ixtevex.android.tv.lvdou.bean.AdmGroup;

import api.ApiCallback;
import app.ui.dialog.GroupDialog;
import app.ui.dialog.UpgradeCallback;
import utils.ToastUtils;

/**
 * After a group is paid for, the group is bought; an unpaid answer only shows its message.
 */
public final class PaymentCallback extends ApiCallback {
    public final GroupDialog dialog;
    public final AdmGroup.DataBean group;
    public final int kind;

    public PaymentCallback(GroupDialog dialog, AdmGroup.DataBean group, int kind) {
        this.dialog = dialog;
        this.group = group;
        this.kind = kind;
    }

    @Override
    public void success(String result) {
        new AdmUtils().upgradeGroup(group.getId(), new UpgradeCallback(dialog));
    }

    @Override
    public void error(String msg) {
        ToastUtils.show(msg);
    }
}
