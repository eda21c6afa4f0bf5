/*
 * Shows the page from the intent's "url" extra in a full-screen web view with JavaScript turned
 * on. Back moves through the page history before it closes the screen.
 */
package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.smtt.sdk.WebView;

import app.ui.dialog.NoticeWebViewClient;

public class WebActivity extends AppCompatActivity {

    public WebView webView;

    public static void start(Activity activity, String url) {
        activity.startActivity(new Intent(activity, WebActivity.class).putExtra("url", url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The web view is the whole content view and is also kept in the field, because
        // onBackPressed needs it.
        setContentView(webView = new WebView(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new NoticeWebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // For example, after opening one link from the start page, the first Back returns to the
        // start page and the second closes the activity.
        if (webView.canGoBack()) webView.goBack();
        else super.onBackPressed();
    }
}
