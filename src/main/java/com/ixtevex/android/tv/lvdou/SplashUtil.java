/*
 * Classifies a splash URL as video by looking for known video extensions anywhere in it.
 */
package com.ixtevex.android.tv.lvdou;

import android.text.TextUtils;

public class SplashUtil {

    /**
     * 判断URL是否为视频类型
     * @param url 要检查的URL
     * @return 如果是视频URL返回true，否则返回false
     */
    public static boolean isVideoUrl(String url) {
        // Null, empty and non-http strings return false; https passes, since it also starts with
        // http.
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) return false;
        String lowerUrl = url.toLowerCase();
        
        // 常见视频格式检查
        return lowerUrl.contains(".mp4")
                || lowerUrl.contains(".webm")
                || lowerUrl.contains(".m3u8")
                || lowerUrl.contains(".mov")
                || lowerUrl.contains(".mkv")
                || lowerUrl.contains(".m4v")
                || lowerUrl.contains(".flv")
                || lowerUrl.contains(".ts");
    }
}
