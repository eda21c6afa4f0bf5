package com.ixtevex.android.tv.lvdou;

import com.github.ralmelia.net.OkHttp;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.lvdou.bean.AdmUser;

import java.io.IOException;
import java.util.UUID;

import api.ApiCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Calls on the admin server's user API; the login token goes as the "token" cookie.
 */
public class AdmUtils {

    public void index(ApiCallback callback) {
        post("/api/user/index", new FormBody.Builder(), callback);
    }

    /**
     * Registers this device (its android id) or, when that fails, a fresh name; the server logs an existing one in.
     */
    public void autoRegister(ApiCallback callback, boolean device) {
        String name = device ? Utils.getAndroidId() : UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        post("/api/user/auto_register", new FormBody.Builder().add("username", name).add("mark_code", Utils.getAndroidId()), callback);
    }

    /**
     * Logs in with "username|password"; callback gets the reply as it is.
     */
    public void logon(String account, ApiCallback callback) {
        String[] parts = account.split("\\|", 2);
        post("/api/user/login", new FormBody.Builder().add("username", parts[0]).add("password", parts.length > 1 ? parts[1] : ""), callback);
    }

    /**
     * Logs in with "username|password" and saves the user; callback gets the message, on error as error.
     */
    public void login(String account, ApiCallback callback) {
        logon(account, new ApiCallback() {
            @Override
            public void success(String result) {
                AdmUser user = AdmUser.objectFromData(result);
                if (user != null && user.getCode() == 1 && user.getData() != null) {
                    HawkUser.saveUser(user);
                    callback.success(user.getMsg());
                } else {
                    callback.error(user == null ? result : user.getMsg());
                }
            }

            @Override
            public void error(String msg) {
                callback.error(msg);
            }
        });
    }

    public void register(String account, ApiCallback callback) {
        String[] parts = account.split("\\|", 2);
        post("/api/user/register", new FormBody.Builder().add("username", parts[0]).add("password", parts.length > 1 ? parts[1] : "").add("mark_code", Utils.getAndroidId()), callback);
    }

    public void logout(ApiCallback callback) {
        post("/api/user/logout", new FormBody.Builder(), callback);
    }

    public void getMall(ApiCallback callback) {
        post("/api/user/mall", new FormBody.Builder(), callback);
    }

    public void upgradeGroup(int groupId, ApiCallback callback) {
        post("/api/user/upgrade", new FormBody.Builder().add("group_id", String.valueOf(groupId)), callback);
    }

    /**
     * Replies reach the callback on the main thread; a null callback drops them.
     */
    static void post(String path, FormBody.Builder body, ApiCallback callback) {
        Request request = new Request.Builder().url(Utils.getAdminUrl(path)).header("Cookie", "token=" + HawkUser.token()).post(body.add("app_id", Utils.getAppId()).build()).build();
        OkHttp.client().newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                if (callback == null) return;
                if (response.isSuccessful()) App.post(() -> callback.success(result));
                else App.post(() -> callback.error(response.code() + " " + result));
            }

            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) App.post(() -> callback.error(e.getMessage()));
            }
        });
    }
}
