/*
 * Routes a stored payload to DomainConfig by action code: 0 resolves the domain at startup, 1
 * hands the current domain to a callback, and any other code refreshes after a connection failure
 * using a HawkAdm.
 */
package com.ixtevex.android.tv.lvdou;

public final class CallbackDispatcher implements Runnable {
    public final int action;
    /**
     * Its runtime type must match the action: a DomainConfig.Callback for 0 and 1 and a HawkAdm
     * otherwise, or run throws ClassCastException.
     */
    public final Object payload;

    public CallbackDispatcher(int action, Object payload) {
        this.action = action;
        this.payload = payload;
    }


    @Override
    public final void run() {
        // Action selects which handler receives the payload
        switch (action) {
            case 0:
                DomainConfig.resolveOnStartup((DomainConfig.Callback) payload);
                break;
            case 1:
                ((DomainConfig.Callback) payload).success(DomainConfig.getDomain());
                break;
            default:
                DomainConfig.refreshOnConnectionFailure((HawkAdm) payload);
                break;
        }
    }
}
