/*
 * A WebView that loads a page with the caller's headers and cookies, runs scripts in sequence, and
 * tears itself down on timeout, on dialog dismissal, or when release is called. load arms a
 * 15-second timeout, stores the callback and URLs, copies the cookie and user-agent headers into
 * the web view, then loads. release dismisses any dialog, blanks the page, cancels the timeout and
 * drops the listener. It calls the listener's onStopped only when asked to notify.
 * SnifferWebViewClient and SnifferChromeClient handle the page events.
 */
package app.web;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.github.ralmelia.net.OkCookieJar;
import com.github.ralmelia.utils.Prefers;
import com.ixtevex.android.tv.App;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tqkj.app.tv.R;

import app.callback.SnifferCallback;
import app.ui.dialog.DialogHolder;
import utils.ToastUtils;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;

public final class SnifferWebView extends WebView implements DialogInterface.OnDismissListener {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    public final Runnable timeoutTask;
    public final WebResourceResponse emptyResponse;

    public boolean blocking;

    public SnifferCallback listener;
    public DialogHolder dialogHolder;

    public SnifferWebView(App context) {
        super(context);

        // The timeout releases with notify, so the listener still receives onStopped.
        this.timeoutTask = () -> release(true);
        this.emptyResponse = new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));

        getSettings().setSupportZoom(true);
        getSettings().setUseWideViewPort(true);
        getSettings().setDatabaseEnabled(true);
        // Images are not fetched from the network.
        getSettings().setBlockNetworkImage(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setBuiltInZoomControls(true);
        getSettings().setDisplayZoomControls(false);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setUserAgentString(Prefers.getString("ua"));
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        setWebViewClient(new SnifferWebViewClient(this));
        setWebChromeClient(new SnifferChromeClient());

        if (getIsX5Core())
            ToastUtils.show(R.string.x5webview_parsing);
    }

    // Runs the scripts one after another, skipping empty ones
    public final void evaluateNext(List<String> javaScriptList) {
        if (javaScriptList.isEmpty()) return;

        // Each script's WebEvalCallback continues with the rest of the list, so the next script
        // starts only after the previous one returns.
        if (TextUtils.isEmpty(javaScriptList.get(0))) {
            evaluateNext(javaScriptList.subList(1, javaScriptList.size()));
        } else {
            evaluateJavascript(javaScriptList.get(0), new WebEvalCallback(this, javaScriptList));
        }
    }

    public final void load(String referer, String url, Map<String, String> headers, String targetUrl, String parseRule, SnifferCallback snifferCallback, boolean blocking) {
        // Fires release after 15 s unless release cancels it first.
        App.post(timeoutTask, 15000L);

        this.parseUrl = url;
        this.listener = snifferCallback;
        this.blocking = blocking;
        // pageUrl receives the parse rule argument.
        this.pageUrl = parseRule;
        this.referer = referer;

        OkCookieJar.setAcceptThirdPartyCookies(this);

        // Header names match case-insensitively; the Cookie value is synced for targetUrl before
        // loading, and all headers are still passed to loadUrl.
        for (String key : headers.keySet()) {
            if ("Cookie".equalsIgnoreCase(key))
                OkCookieJar.sync(targetUrl, headers.get(key));

            if ("User-Agent".equalsIgnoreCase(key))
                getSettings().setUserAgentString(headers.get(key));
        }

        loadUrl(targetUrl, headers);
    }

    public final void release(boolean notify) {
        if (dialogHolder != null) {
            androidx.appcompat.app.AlertDialog dialog = dialogHolder.dialog;

            // The dismiss listener is cleared first so that onDismiss does not call release again.
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }

        dialogHolder = null;

        stopLoading();
        loadUrl("about:blank");

        App.removeCallbacks(timeoutTask);

        // The listener is dropped in both branches, so onStopped fires at most once per load.
        if (notify) {
            if (listener != null)
                listener.onStopped();

            listener = null;
        } else {
            listener = null;
        }
    }

    public String pageUrl;
    public String parseUrl;
    public String referer;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Dismissing the dialog counts as a stop and notifies the listener.
        release(true);
    }
}
