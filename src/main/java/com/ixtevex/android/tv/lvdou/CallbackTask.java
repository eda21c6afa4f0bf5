/*
 * Reports a DomainConfig outcome to a callback: action 0 passes the current domain to success,
 * while any other action calls error.
 */
package com.ixtevex.android.tv.lvdou;

import com.github.ralmelia.net.CaptureGuard;

public final class CallbackTask implements Runnable {
    public final int action;
    public final DomainConfig.Callback callback;

    public CallbackTask(DomainConfig.Callback callback, int action) {
        this.action = action;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                callback.success(DomainConfig.getDomain());
                return;
            default:
                // The error text depends on CaptureGuard.isActive(): one message asks the user to
                // turn off packet capture or proxy, the other asks them to check the network.
                callback.error(CaptureGuard.isActive() ? "检测到抓包或代理环境，请关闭后重试" : "无法获取服务器地址，请检查网络后重试");
                return;
        }
    }
}
