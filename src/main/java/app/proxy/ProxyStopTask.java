/*
 * Runnable whose kind picks the action: kind 0 force-kills processes named go_proxy_video through
 * a shell command, and any other kind calls ToastUtils.cancel.
 */
package app.proxy;

import com.github.ralmelia.utils.Shell;

import utils.ToastUtils;

public final class ProxyStopTask implements Runnable {

    public final int kind;

    public ProxyStopTask(int kind) {
        this.kind = kind;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                Shell.exec("killall -9 go_proxy_video");
                return;
            case 1:
                ToastUtils.cancel();
                return;
            default:
                ToastUtils.cancel();
                return;
        }
    }
}
