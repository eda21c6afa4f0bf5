/*
 * Handles a login API reply. Errors become a toast. On success the reply is parsed into an
 * AdmUser; a user with code 1 is saved and its message is toasted, while otherwise the raw reply
 * text is shown.
 */
package app.callback;

import com.ixtevex.android.tv.lvdou.HawkUser;
import com.ixtevex.android.tv.lvdou.bean.AdmUser;

import api.ApiCallback;
import utils.ToastUtils;

public class UserLoginCallback extends ApiCallback {

    public UserLoginCallback() {
    }

    @Override
    public void error(String str) {
        ToastUtils.show(str);
    }

    @Override
    public void success(String dataString) {
        String msg = dataString;
        AdmUser adm = AdmUser.objectFromData(dataString);
        if (adm != null && adm.getCode() == 1) {
            HawkUser.saveUser(adm);
            msg = adm.getMsg();
        }
        ToastUtils.show(msg);
    }
}
