/*
 * Handles an auto-registration reply: a parsed user with code 1 and non-null data is stored
 * through HawkUser, and any other reply, including one that fails to parse, calls autoRegister
 * again with null and false.
 */
package app.callback;

import api.ApiCallback;
import com.ixtevex.android.tv.lvdou.AdmUtils;
import com.ixtevex.android.tv.lvdou.HawkUser;
import com.ixtevex.android.tv.lvdou.bean.AdmUser;

public final class AutoRegisterCallback extends ApiCallback {
    @Override
    public void success(String result) {
        AdmUser adm = AdmUser.objectFromData(result);
        if (adm != null && adm.getCode() == 1 && adm.getData() != null) {
            HawkUser.saveUser(adm);
        } else {
            AdmUtils admUtils = new AdmUtils();
            admUtils.autoRegister(null, false);
        }
    }
}
