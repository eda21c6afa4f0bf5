/*
 * Two hooks: one receives headers, url and from when a parse succeeds, and the other signals a
 * stop.
 */
package app.callback;

import java.util.Map;

public interface SnifferCallback {
    void onParseSuccess(Map<String, String> headers, String url, String from);

    void onStopped();
}
