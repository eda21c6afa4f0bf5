/*
 * CallbackHandle that holds a single Callback, fixed at construction, in a public final field.
 */
package app.bridge;

import app.base.Callback;

public final class DelegatingWrapper implements CallbackHandle {
    public final Callback delegate;

    public DelegatingWrapper(Callback delegate) {
        this.delegate = delegate;
    }
}
