package com.ixtevex.android.tv.lvdou;

import android.text.TextUtils;

import com.github.ralmelia.net.CaptureGuard;
import com.github.ralmelia.net.OkHttp;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.lvdou.bean.Demo;
import com.orhanobut.hawk.Hawk;

public class DomainConfig {

    private static final int FETCH_RETRY = 3;
    private static final int RETRY_INTERVAL_MS = 2000;

    public static final String DOMAIN_CIPHER = SecureKeys.hawkStore(0);

    public interface Callback {
        void message(String text);
        void success(String domain);
        void error(String message);
    }

    /**
     * Unforced, so when the download fails but a cipher is cached, that cache is dropped and
     * fetching restarts forced.
     */
    public static void resolveOnStartup(Callback callback) {
        callback.message("正在获取线路");
        fetchRemote(0, false, callback);
    }

    /**
     * Clears everything first, so a failed forced download goes straight to the counted retries.
     */
    public static void refreshOnConnectionFailure(Callback callback) {
        callback.message("线路不可用，正在重新获取");
        clearCache();
        fetchRemote(0, true, callback);
    }

    public static String getDomain() {
        String cipher;
        if (Hawk.contains(DOMAIN_CIPHER)) {
            // The stored cipher is Base64 while APP_URL holds the already decoded domain, so only
            // this branch decodes.
            cipher = Utils.decodeBase64(Hawk.get(DOMAIN_CIPHER, ""));
        } else if (Hawk.contains(HawkAdm.APP_URL)) {
            cipher = Hawk.get(HawkAdm.APP_URL, "");
        } else {
            Demo demo = Demo.getInstance();
            return demo != null ? normalizeDomain(demo.getApp_api()) : "";
        }
        return normalizeDomain(cipher);
    }

    public static void clearCache() {
        Hawk.delete(DOMAIN_CIPHER);
        Hawk.delete(HawkAdm.APP_URL);
        Hawk.delete(HawkAdm.ADM_URL);
        Hawk.delete(HawkAdm.ADM_URLS);
        Hawk.delete(HawkAdm.ADM_CONFIG);
        Demo.updateAppApi("");
    }

    /**
     * Attempts 0, 1 and 2 are each followed by a 2000 ms wait; after the third failure the error
     * is posted. The unforced cache-clearing restart starts again at attempt 0 and does not use up
     * an attempt.
     */
    static void fetchRemote(int attempt, boolean force, Callback callback) {
        App.execute(() -> {
            String cipher = pullRemoteCipher();
            if (!TextUtils.isEmpty(cipher)) {
                applyCipher(cipher);
                App.post(() -> callback.success(getDomain()));
                return;
            }

            boolean hasCache = Hawk.contains(DOMAIN_CIPHER);
            if (!force && hasCache) {
                clearCache();
                App.post(() -> callback.message("正在重新获取线路"));
                App.post(() -> fetchRemote(0, true, callback), RETRY_INTERVAL_MS);
                return;
            }

            int next = attempt + 1;
            if (next < FETCH_RETRY) {
                App.post(() -> callback.message("正在重试获取线路(" + next + "/" + FETCH_RETRY + ")"));
                App.post(() -> fetchRemote(next, force, callback), RETRY_INTERVAL_MS);
            } else {
                App.post(() -> callback.error(CaptureGuard.isActive() ? "检测到抓包或代理环境，请关闭后重试" : "无法获取服务器地址，请检查网络后重试"));
            }
        });
    }

    private static String pullRemoteCipher() {
        try {
            // No request is made while CaptureGuard.isActive() is true, which leads to the
            // capture-specific error once retries run out.
            if (CaptureGuard.isActive()) return null;
            String url = Utils.decodeBase64(SecureKeys.remoteConfigB64());
            if (TextUtils.isEmpty(url)) return null;
            String body = OkHttp.newCallStrict(url).execute().body().string();
            if (TextUtils.isEmpty(body)) return null;
            // All whitespace, inner line breaks included, is removed before the cipher is
            // validated and stored.
            String cipher = body.trim().replaceAll("\\s+", "");
            return isValidCipher(cipher) ? cipher : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isValidCipher(String cipher) {
        if (TextUtils.isEmpty(cipher)) return false;
        String domain = normalizeDomain(Utils.decodeBase64(cipher));
        return !TextUtils.isEmpty(domain) && domain.startsWith("http");
    }

    private static void applyCipher(String cipher) {
        String domain = normalizeDomain(Utils.decodeBase64(cipher));
        // The old domain is read before overwriting, so admin URLs and config are deleted only
        // when the domain actually changes.
        String oldDomain = getDomain();
        Hawk.put(DOMAIN_CIPHER, cipher);
        Hawk.put(HawkAdm.APP_URL, domain);
        Demo.updateAppApi(domain);
        if (!TextUtils.isEmpty(oldDomain) && !TextUtils.equals(oldDomain, domain)) {
            Hawk.delete(HawkAdm.ADM_URL);
            Hawk.delete(HawkAdm.ADM_URLS);
            Hawk.delete(HawkAdm.ADM_CONFIG);
        }
    }

    private static String normalizeDomain(String domain) {
        if (domain == null) return "";
        String url = domain.trim();
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }
}
