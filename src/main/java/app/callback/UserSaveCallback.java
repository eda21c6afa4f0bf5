/*
 * Stores the parsed user through HawkUser when the reply has code 1 and non-null data, and
 * otherwise saves null in its place.
 */
package app.callback;

import api.ApiCallback;
import com.ixtevex.android.tv.lvdou.HawkUser;
import com.ixtevex.android.tv.lvdou.bean.AdmUser;

public final class UserSaveCallback extends ApiCallback {
    @Override
    public void success(String result) {
        AdmUser adm = AdmUser.objectFromData(result);
        if (adm != null && adm.getCode() == 1 && adm.getData() != null) {
            HawkUser.saveUser(adm);
        } else {
            HawkUser.saveUser(null);
        }
    }
}
