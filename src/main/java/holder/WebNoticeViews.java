package holder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.smtt.sdk.WebView;

/**
 * View holder of the notice dialog: the notice list with a web view over it for page notices.
 */
public final class WebNoticeViews implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView recycler;
    public final WebView webView;

    public WebNoticeViews(Context context) {
        root = new FrameLayout(context);
        root.addView(recycler = new RecyclerView(context));
        recycler.setLayoutManager(new LinearLayoutManager(context));
        root.addView(webView = new WebView(context));
        webView.setVisibility(View.GONE);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
