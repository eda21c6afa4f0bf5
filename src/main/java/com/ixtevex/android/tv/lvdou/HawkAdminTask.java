/*
 * Acts on a HawkAdm: action 0 fires its callback's success, and any other action calls
 * HawkAdm.update with it.
 */
package com.ixtevex.android.tv.lvdou;

public final class HawkAdminTask implements Runnable {
    public final int action;
    /**
     * Must be a HawkAdm for every action, since both branches cast it.
     */
    public final Object target;

    public HawkAdminTask(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                ((HawkAdm) target).callback.success();
                return;
            default:
                HawkAdm.update((HawkAdm) target);
                return;
        }
    }
}
