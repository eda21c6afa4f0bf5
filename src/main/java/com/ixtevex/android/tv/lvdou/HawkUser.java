/*
 * Stores the logged-in user reply in Hawk and derives the login token from it; an empty token
 * means no one is logged in.
 */
package com.ixtevex.android.tv.lvdou;

import android.text.TextUtils;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.lvdou.bean.AdmUser;
import com.orhanobut.hawk.Hawk;

public class HawkUser {

    private static final String USER = "adm_user";

    public static void saveUser(AdmUser user) {
        // Only replies that carry user info are kept, which lets user() call getData() without a
        // null check.
        if (user == null || user.getData() == null || user.getData().getUserinfo() == null) Hawk.delete(USER);
        else Hawk.put(USER, App.gson().toJson(user));
    }

    private static AdmUser.DataBean.UserinfoBean user() {
        AdmUser user = AdmUser.objectFromData(Hawk.get(USER, ""));
        return user == null ? null : user.getData().getUserinfo();
    }

    public static boolean checkLogin() {
        return !TextUtils.isEmpty(token());
    }

    public static String token() {
        AdmUser.DataBean.UserinfoBean user = user();
        return user == null ? "" : user.getToken();
    }
}
