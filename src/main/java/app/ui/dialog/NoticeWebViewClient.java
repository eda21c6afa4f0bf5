package app.ui.dialog;

import android.graphics.Bitmap;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Every override defers to WebViewClient, so pages start, finish and follow links with the
 * library's default handling.
 */
public final class NoticeWebViewClient extends WebViewClient {

    @Override
    public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);

    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        super.onPageStarted(webView, s, bitmap);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }
}
