/*
 * Builds admin URLs, the app id and the device's Android id for the admin API calls.
 */
package com.ixtevex.android.tv.lvdou;

import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import com.ixtevex.android.tv.App;
import com.orhanobut.hawk.Hawk;

import java.nio.charset.StandardCharsets;

public class Utils {

    public static String getAdminUrl(String url) {
        // With a stored domain D, "/api/user/pay" and "api/user/pay" both become "D/api/user/pay".
        // Values starting with http, and empty or null ones, come back unchanged.
        if (TextUtils.isEmpty(url) || url.startsWith("http")) return url;
        return Hawk.get(HawkAdm.ADM_URL, DomainConfig.getDomain()) + (url.startsWith("/") ? url : "/" + url);
    }

    public static String getAppId() {
        String id = SecureKeys.appId();
        return id == null ? "" : id;
    }

    public static String decodeBase64(String text) {
        try {
            return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Invalid Base64 gives an empty string, never an exception.
            return "";
        }
    }

    public static String getAndroidId() {
        return Settings.Secure.getString(App.get().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
