package com.ixtevex.android.tv.lvdou.bean;

import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;

/**
 * The app's own settings; app_api is the admin server's address, kept in Hawk, empty unless set.
 */
public class Demo {

    private static final String APP_API = "app_api";

    private String app_api;

    public static Demo getInstance() {
        Demo demo = new Demo();
        demo.app_api = Hawk.get(APP_API, "");
        return demo;
    }

    public static void updateAppApi(String api) {
        if (TextUtils.isEmpty(api)) Hawk.delete(APP_API);
        else Hawk.put(APP_API, api);
    }

    public String getApp_api() {
        return app_api;
    }
}
