package com.ixtevex.android.tv.lvdou;

import android.text.TextUtils;

import com.github.ralmelia.net.OkHttp;
import com.github.ralmelia.utils.Path;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.lvdou.bean.Adm;
import com.ixtevex.android.tv.lvdou.impl.AdmCallback;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;
import utils.FileUtil;

/**
 * The admin server's config (site config, marquee, notices, danmu, service), loaded from the domain DomainConfig
 * knows and kept in Hawk.
 */
public class HawkAdm implements DomainConfig.Callback {

    public static final String APP_URL = "app_url";
    public static final String ADM_URL = "adm_url";
    public static final String ADM_URLS = "adm_urls";
    public static final String ADM_CONFIG = "adm_config";

    AdmCallback callback;
    private boolean refreshed;

    public static HawkAdm get() {
        return new HawkAdm();
    }

    /**
     * The known domain is tried first, with no domain DomainConfig resolves one; an unreachable server makes
     * DomainConfig refresh the domain once.
     */
    public void load(AdmCallback callback) {
        this.callback = callback;
        if (TextUtils.isEmpty(DomainConfig.getDomain())) DomainConfig.resolveOnStartup(this);
        else App.execute(new HawkAdminTask(1, this));
    }

    public static void refresh() {
        HawkAdm adm = new HawkAdm();
        adm.refreshed = true;
        update(adm);
    }

    /**
     * Fetches and stores the config; runs off the main thread and reports through the main thread.
     */
    public static void update(HawkAdm adm) {
        String domain = DomainConfig.getDomain();
        try {
            Response response = OkHttp.client().newCall(new Request.Builder().url(domain + "/api/tvbox/config?app_id=" + Utils.getAppId()).build()).execute();
            String body = response.body().string();
            Adm config = Adm.objectFromData(body);
            if (config == null || config.getCode() != 1 || config.getData() == null) {
                String msg = config == null ? "服务器返回错误(" + response.code() + ")" : config.getMsg();
                if (adm.callback != null) App.post(() -> adm.callback.error(msg));
                return;
            }
            Hawk.put(ADM_URL, domain);
            Hawk.put(ADM_CONFIG, body);
            Adm.DataBean.SiteConfigBean site = config.getData().getSiteConfig();
            Hawk.put("picture_logo_img", site == null || TextUtils.isEmpty(site.getLogo()) ? "" : Utils.getAdminUrl(site.getLogo()));
            // An image splash (not a video) is stored as the splash background HomeActivity.showSplashImage shows first.
            String splash = site == null || site.getApp_config() == null ? "" : Utils.getAdminUrl(site.getApp_config().getSplashimage());
            try {
                if (TextUtils.isEmpty(splash) || SplashUtil.isVideoUrl(splash)) FileUtil.getWall(8888).delete();
                else Path.write(FileUtil.getWall(8888), OkHttp.newCall(splash).execute().body().bytes());
            } catch (IOException ignored) {
            }
            if (adm.callback != null) App.post(new HawkAdminTask(0, adm));
        } catch (IOException | IllegalArgumentException e) {
            if (!adm.refreshed) {
                adm.refreshed = true;
                App.post(new CallbackDispatcher(2, adm));
            } else if (adm.callback != null) {
                App.post(() -> adm.callback.error("连接服务器失败: " + e.getMessage()));
            }
        }
    }

    @Override
    public void message(String text) {
        if (callback != null) callback.message(text);
    }

    @Override
    public void success(String domain) {
        App.execute(new HawkAdminTask(1, this));
    }

    @Override
    public void error(String message) {
        if (callback != null) callback.error(message);
    }

    public static String getAdmConfig(String def) {
        return Hawk.get(ADM_CONFIG, def);
    }

    public static Adm loadAmdConfig(String def) {
        return Adm.objectFromData(getAdmConfig(def));
    }

    private static Adm.DataBean data() {
        Adm adm = loadAmdConfig("");
        return adm == null ? null : adm.getData();
    }

    public static Adm.DataBean.SiteConfigBean getSiteConfig() {
        return data() == null ? null : data().getSiteConfig();
    }

    public static String getService() {
        return data() == null ? null : data().getService();
    }

    public static List<Adm.DataBean.MarqueeListBean> getMarqueeList() {
        return data() == null ? null : data().getMarqueeList();
    }

    public static List<Adm.DataBean.NoticeListBean> getNoticeList() {
        return data() == null ? null : data().getNoticeList();
    }

    /**
     * The first home notice, or null.
     */
    public static Adm.DataBean.HomeNoticeListBean getTopHomeNotice() {
        List<Adm.DataBean.HomeNoticeListBean> list = data() == null ? null : data().getHomeNoticeList();
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public static List<Adm.DataBean.DanmuConfigBean> getDanmuConfig() {
        List<Adm.DataBean.DanmuConfigBean> list = data() == null ? null : data().getDanmuConfig();
        return list == null ? new ArrayList<>() : list;
    }
}
