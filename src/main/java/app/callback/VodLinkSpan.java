/*
 * Makes a span of text clickable: a click launches VodActivity with the video screen's current
 * site and the Result bound at construction.
 */
package app.callback;

import android.text.style.ClickableSpan;
import android.view.View;

import com.ixtevex.android.tv.bean.Result;
import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.ixtevex.android.tv.ui.activity.VodActivity;

public final class VodLinkSpan extends ClickableSpan {
    public final Result result;
    public final VideoActivity activity;

    public VodLinkSpan(VideoActivity activity, Result result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onClick(View widget) {
        VodActivity.launch(activity, activity.getSite(), result);
    }
}
