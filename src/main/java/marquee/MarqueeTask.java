/*
 * Runnable that fills the home activity's marquee. It sets the scroll duration, joins the texts
 * into one line, then posts a MarqueeRunnable with the start index to the view.
 */
package marquee;

import android.text.TextUtils;

import app.web.MarqueeRunnable;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.custom.HomeMarqueeTextView;

import java.util.List;

public final class MarqueeTask implements Runnable {

    public final int duration;
    public final HomeActivity activity;
    public final List<String> texts;
    public final int index;

    public MarqueeTask(int duration, HomeActivity activity, List<String> texts, int index) {
        this.duration = duration;
        this.activity = activity;
        this.texts = texts;
        this.index = index;
    }

    @Override
    public void run() {
        HomeMarqueeTextView marquee = activity.binding.marquee;
        marquee.duration = duration;
        // Joined with two ideographic spaces (U+3000), so [a, b] becomes a, two spaces, then b; an
        // empty list gives an empty string.
        marquee.setText(TextUtils.join("\u3000\u3000", texts));
        // Posted rather than run directly, so it runs on a later pass of the view's message queue,
        // after setText has returned.
        marquee.post(new MarqueeRunnable(marquee, index));
    }
}
