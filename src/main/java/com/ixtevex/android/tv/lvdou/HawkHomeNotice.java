/*
 * Remembers a home notice dismissal in Hawk as its signature plus today's date; the notice shows
 * again when either part changes.
 */
package com.ixtevex.android.tv.lvdou;

import com.orhanobut.hawk.Hawk;

/** 首页公告「点 X 后当天不再显示」：按公告签名 + 当天日期落盘 */
public class HawkHomeNotice {

    private static final String KEY_DISMISS = "home_notice_dismiss";

    public static void dismissToday(int sig) {
        // Overwrites any earlier dismissal, so only one signature is kept.
        Hawk.put(KEY_DISMISS, sig + ":" + today());
    }

    /** 公告内容变化（签名不同）或非今日关闭 → 应显示 */
    public static boolean shouldShow(int sig) {
        String dismissed = Hawk.get(KEY_DISMISS, "");
        return !dismissed.equals(sig + ":" + today());
    }

    private static String today() {
        // Uses the device's local date, so a dismissal lapses at local midnight.
        return new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.getDefault()).format(new java.util.Date());
    }
}
