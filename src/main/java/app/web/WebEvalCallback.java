/*
 * After each script evaluation, ignores the returned value and asks the web view to run the list
 * without its first script, the one just finished.
 */
package app.web;

import com.tencent.smtt.sdk.ValueCallback;

import java.util.List;

public final class WebEvalCallback implements ValueCallback {
    public final SnifferWebView webView;
    public final List remaining;

    public WebEvalCallback(SnifferWebView snifferWebView, List list) {
        webView = snifferWebView;
        remaining = list;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        // For a one-item list this sublist is empty, which ends the chain.
        webView.evaluateNext(remaining.subList(1, remaining.size()));
    }
}
