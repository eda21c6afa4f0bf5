package com.ixtevex.android.tv.lvdou;

import android.text.TextUtils;

import com.ixtevex.android.tv.lvdou.bean.Adm;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DanmuUtil {

    /**
     * Matches each http or https URL up to whitespace, angle brackets or quotes, so several URLs
     * inside one text are found one by one.
     */
    private static final Pattern URL_PATTERN = Pattern.compile("https?://[^\\s<>\"']+");
    private static final Pattern MGTV_PAGE = Pattern.compile("https?://(?:www\\.|m\\.)?mgtv\\.com/b/\\d+/\\d+[^\\s<>\"']*", Pattern.CASE_INSENSITIVE);
    private static final Pattern MGTV_ID = Pattern.compile("/b/(\\d+)/(\\d+)");

    private static String buildUrl(String apiUrl, String videoUrl) {
        String adminUrl = Utils.getAdminUrl(apiUrl);
        if (TextUtils.isEmpty(adminUrl) || TextUtils.isEmpty(videoUrl)) return "";
        
        // 检查URL是否已经包含参数标识符
        if (adminUrl.contains("url=") || adminUrl.endsWith("=") || adminUrl.endsWith("/")) {
            // 如果已经有参数占位符，直接追加视频URL
            return adminUrl + videoUrl;
        } else {
            // 如果没有参数占位符，添加url参数
            String separator = adminUrl.contains("?") ? "&url=" : "?url=";
            return adminUrl + separator + videoUrl;
        }
    }

    public static String resolve(String title) {
        return resolve(title, title);
    }

    public static String resolve(String title, String playUrl) {
        return resolve(title, playUrl, "");
    }

    public static String resolve(String title, String playUrl, String videoUrl) {
        StringBuilder search = new StringBuilder();
        // The search text is video URL, title and play URL joined by spaces, with empty pieces
        // left out.
        if (!TextUtils.isEmpty(videoUrl)) {
            search.append(videoUrl).append(' ');
        }
        if (!TextUtils.isEmpty(title)) search.append(title);
        if (!TextUtils.isEmpty(playUrl)) {
            if (search.length() > 0) search.append(' ');
            search.append(playUrl);
        }
        if (search.length() == 0) return "";
        List<Adm.DataBean.DanmuConfigBean> configs = HawkAdm.getDanmuConfig();
        if (configs.isEmpty()) return "";
        // Lowercased here and keywords are lowercased when compared, so matching ignores case; the
        // untouched text is what pickRequestUrl receives.
        String text = search.toString().toLowerCase();
        String appId = Utils.getAppId();
        Adm.DataBean.DanmuConfigBean best = null;
        int bestWeigh = Integer.MIN_VALUE;
        for (Adm.DataBean.DanmuConfigBean config : configs) {
            if (config == null || TextUtils.isEmpty(config.getApi_url())) continue;
            if (!matchApp(config.getBox_app_ids(), appId)) continue;
            if (!matchKeywords(text, config.getKeywords())) continue;
            // With >=, the later config wins among equal weighs, and starting from
            // Integer.MIN_VALUE lets the first eligible config win whatever its weigh.
            if (config.getWeigh() >= bestWeigh) {
                bestWeigh = config.getWeigh();
                best = config;
            }
        }
        if (best == null) return "";
        String request = pickRequestUrl(search.toString(), playUrl, videoUrl, best.getKeywords());
        return buildUrl(best.getApi_url(), request);
    }

    private static String buildMgtvPage(String url, String keywords) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(keywords)) return "";
        if (!keywords.toLowerCase().contains("mgtv")) return "";
        Matcher matcher = MGTV_PAGE.matcher(url);
        if (matcher.find()) return normalizeMgtvPage(matcher.group());
        Matcher idMatcher = MGTV_ID.matcher(url);
        if (!idMatcher.find()) return "";
        return "https://www.mgtv.com/b/" + idMatcher.group(1) + "/" + idMatcher.group(2) + ".html";
    }

    /**
     * Goes through each URL in the text in order, skips stream URLs, and returns the first whose
     * lowercase form contains a keyword.
     */
    private static String extractPageUrlByKeywords(String url, String keywords) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(keywords)) return "";
        String[] keywordList = keywords.split(",");
        Matcher matcher = URL_PATTERN.matcher(url);
        while (matcher.find()) {
            String candidate = matcher.group();
            if (isStreamUrl(candidate)) continue;
            String lower = candidate.toLowerCase();
            for (String key : keywordList) {
                String item = key.trim().toLowerCase();
                if (item.isEmpty()) continue;
                if (!lower.contains(item)) continue;
                if (item.contains("mgtv")) {
                    // An mgtv keyword match without a /b/ page path moves on to the next keyword
                    // instead of returning.
                    if (!lower.contains("mgtv.com/b/") && !lower.contains("m.mgtv.com/b/")) continue;
                    return normalizeMgtvPage(candidate);
                }
                return candidate;
            }
        }
        return "";
    }

    private DanmuUtil() {
    }

    /**
     * Empty input, media file extensions, dispatcher-style hosts and mgtv URLs without a /b/ path
     * all count as streams, so none of them is sent as a page URL.
     */
    private static boolean isStreamUrl(String url) {
        if (TextUtils.isEmpty(url)) return true;
        String lower = url.toLowerCase();
        if (lower.contains(".m3u8") || lower.contains(".mp4") || lower.contains(".flv") || lower.contains(".ts?")) return true;
        if (lower.contains("/dispatcher/") || lower.contains("disp.titan") || lower.contains("gtvmni.")) return true;
        if (lower.contains("mgtv.com") && !lower.contains("/b/")) return true;
        return false;
    }

    /**
     * An empty id list matches every app. Otherwise the app id must equal one of the
     * comma-separated ids, so id "1" does not match "12".
     */
    private static boolean matchApp(String boxAppIds, String appId) {
        if (TextUtils.isEmpty(boxAppIds)) return true;
        for (String id : boxAppIds.split(",")) if (id.trim().equals(appId)) return true;
        return false;
    }

    private static boolean matchKeywords(String text, String keywords) {
        // A config with no keywords never matches and so can never be chosen.
        if (TextUtils.isEmpty(keywords)) return false;
        String[] keywordList = keywords.split(",");
        for (String key : keywordList) {
            String item = key.trim().toLowerCase();
            if (item.isEmpty()) continue;
            if (text.contains(item)) return true;
        }
        return false;
    }

    private static String normalizeMgtvPage(String url) {
        if (TextUtils.isEmpty(url)) return url;
        if (url.startsWith("https://m.mgtv.com")) return "https://www.mgtv.com" + url.substring(18);
        if (url.startsWith("http://m.mgtv.com")) return "http://www.mgtv.com" + url.substring(17);
        return url;
    }

    /**
     * Each stage tries video URL, play URL, then combined text in that order; the raw video or
     * play URL is used only if it starts with http and is not a stream, else "".
     */
    private static String pickRequestUrl(String combined, String playUrl, String videoUrl, String keywords) {
        String mgtv = buildMgtvPage(videoUrl, keywords);
        if (!TextUtils.isEmpty(mgtv)) return mgtv;
        mgtv = buildMgtvPage(playUrl, keywords);
        if (!TextUtils.isEmpty(mgtv)) return mgtv;
        mgtv = buildMgtvPage(combined, keywords);
        if (!TextUtils.isEmpty(mgtv)) return mgtv;

        String found = extractPageUrlByKeywords(videoUrl, keywords);
        if (!TextUtils.isEmpty(found)) return found;
        found = extractPageUrlByKeywords(playUrl, keywords);
        if (!TextUtils.isEmpty(found)) return found;
        found = extractPageUrlByKeywords(combined, keywords);
        if (!TextUtils.isEmpty(found)) return found;

        if (!TextUtils.isEmpty(videoUrl) && videoUrl.startsWith("http") && !isStreamUrl(videoUrl)) return videoUrl;
        if (!TextUtils.isEmpty(playUrl) && playUrl.startsWith("http") && !isStreamUrl(playUrl)) return playUrl;
        return "";
    }
}
