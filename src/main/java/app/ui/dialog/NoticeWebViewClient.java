/*
 * WebViewClient for the Tencent X5 web view whose overrides each defer to the superclass, so page
 * start, page finish and URL loading keep the SDK's default behavior.
 */
package app.ui.dialog;

import android.graphics.Bitmap;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public final class NoticeWebViewClient extends WebViewClient {

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);

    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        // Returning the superclass result leaves the decision whether the web view loads the URL
        // itself to the default.
        return super.shouldOverrideUrlLoading(webView, request);
    }
}
