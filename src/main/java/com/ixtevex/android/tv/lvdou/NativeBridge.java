/*
 * Loads the native library once and exposes its index-based string lookup, which needs the library
 * loaded first.
 */
package com.ixtevex.android.tv.lvdou;

/**
 * JNI 桥：按序号从 .so 取字符串。
 */
final class NativeBridge {
    private static volatile boolean loaded;

    private NativeBridge() {}

    /** 按序号返回字符串 */
    public static native String g(int idx);

    /** 幂等加载 .so */
    public static void init() {
        // Double-checked locking; volatile makes the flag visible across threads.
        if (loaded) return;
        synchronized (NativeBridge.class) {
            if (!loaded) {
                System.loadLibrary("oxcore");
                loaded = true;
            }
        }
    }
}
