/*
 * Watches each resource request of a SnifferWebView. A video URL is passed to the view's listener
 * with its headers and the parse URL, the view is released, and the video is not loaded. When
 * blocking is on, image and stylesheet requests get an empty response.
 */
package app.web;


import com.ixtevex.android.tv.App;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public final class SnifferWebViewClient extends WebViewClient {
    static final Pattern VIDEO = Pattern.compile("(?i)https?://[^?#]+\\.(m3u8|mp4|flv|mkv|mpd)([?#].*)?");
    static final Pattern IMAGE = Pattern.compile("(?i)[^?#]+\\.(jpg|jpeg|png|gif|webp|ico|css)([?#].*)?");
    public final SnifferWebView webView;

    public SnifferWebViewClient(SnifferWebView webView) {
        this.webView = webView;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        if (VIDEO.matcher(url).matches()) {
            // The headers are copied, so a Referer can be added without touching the request's own
            // map. A Referer the request already has is kept.
            Map<String, String> headers = new HashMap<>(request.getRequestHeaders());
            if (webView.referer != null && !headers.containsKey("Referer")) headers.put("Referer", webView.referer);
            App.post(() -> {
                if (webView.listener != null) webView.listener.onParseSuccess(headers, url, webView.parseUrl);
                webView.release(false);
            });
            // The empty response stops the page from fetching the video itself.
            return webView.emptyResponse;
        }
        return webView.blocking && IMAGE.matcher(url).matches() ? webView.emptyResponse : super.shouldInterceptRequest(view, request);
    }
}
