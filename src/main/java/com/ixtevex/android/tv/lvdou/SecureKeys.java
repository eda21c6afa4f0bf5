/*
 * Maps named settings to fixed indices in the native string table and fetches each on demand
 * through NativeBridge; the static block loads the library before any getter runs. hawkStore
 * offsets its argument, so i = 2 reads index 35.
 */
package com.ixtevex.android.tv.lvdou;

/**
 * 字符串取值门面，值由 .so 按序号提供。
 */
public final class SecureKeys {
    static { NativeBridge.init(); }

    // 字符串表序号
    private static final int T_REMOTE_CFG = 17;
    private static final int T_APP_KEY    = 18;
    private static final int T_APP_MARK   = 19;
    private static final int T_APP_ID     = 20;
    private static final int T_UMENG_KEY  = 21;
    private static final int T_UMENG_CH   = 22;
    private static final int T_API_MAIN   = 23;

    /** 远端配置（Base64） */
    public static String remoteConfigB64() { return NativeBridge.g(T_REMOTE_CFG); }

    /**
     * Values are not cached, so each call crosses JNI again.
     */
    public static String appKey() { return NativeBridge.g(T_APP_KEY); }
    public static String appMark() { return NativeBridge.g(T_APP_MARK); }
    public static String appId() { return NativeBridge.g(T_APP_ID); }

    /** 主源地址 */
    public static String apiMain() { return NativeBridge.g(T_API_MAIN); }

    public static String umengAppKey() { return NativeBridge.g(T_UMENG_KEY); }
    public static String umengChannel() { return NativeBridge.g(T_UMENG_CH); }

    /** Hawk 落盘键，序号 i 从 33 起偏移 */
    public static String hawkStore(int i) { return NativeBridge.g(33 + i); }

    /**
     * Static access only.
     */
    private SecureKeys() {}
}
