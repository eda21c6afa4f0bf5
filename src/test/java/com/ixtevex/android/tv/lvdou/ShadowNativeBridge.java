package com.ixtevex.android.tv.lvdou;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native string table (liboxcore), which is neither written nor decoded: no string for any index.
 */
@Implements(className = "com.ixtevex.android.tv.lvdou.NativeBridge")
public class ShadowNativeBridge {

    @Implementation
    protected static String g(int idx) {
        return null;
    }

    @Implementation
    protected static void init() {
    }
}
