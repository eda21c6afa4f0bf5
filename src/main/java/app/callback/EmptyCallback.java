/*
 * Accepts a string result and does nothing with it, for callers that must pass a callback.
 */
package app.callback;

import api.ApiCallback;

public final class EmptyCallback extends ApiCallback {
    @Override
    public void success(String result) {
    }
}
