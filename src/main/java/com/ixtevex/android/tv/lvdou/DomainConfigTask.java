/*
 * Defers a DomainConfig.fetchRemote call with a stored position, flag and callback, so the fetch
 * can be posted to an executor or handler and run later.
 */
package com.ixtevex.android.tv.lvdou;

public final class DomainConfigTask implements Runnable {
    public final int action;
    public final DomainConfig.Callback callback;
    /**
     * The flag and position reach fetchRemote unchanged, with no checks in this class.
     */
    public final boolean flag;
    public final int position;


    /**
     * This constructor always sets action 0. The one taking the callback first
     * sets action 1; both run DomainConfig.fetchRemote.
     */
    public DomainConfigTask(int position, boolean flag, DomainConfig.Callback callback) {
        this.action = 0;
        this.position = position;
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // The callback is passed as given, so whatever was stored at construction, null
                // included, is what fetchRemote receives.
                DomainConfig.fetchRemote(this.position, this.flag, this.callback);
                break;
            default:
                DomainConfig.fetchRemote(this.position, this.flag, this.callback);
                break;
        }
    }

    /**
     * Always action 1.
     */
    public DomainConfigTask(DomainConfig.Callback callback, boolean flag, int position) {
        this.action = 1;
        this.callback = callback;
        this.flag = flag;
        this.position = position;
    }


}
