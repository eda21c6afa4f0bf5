/*
 * Shows each Vod's name as a TextPresenter cell that clicks through a ViewClickListener built for
 * that Vod; the VideoItemListener is kept in a public field.
 */
package presenters;

import android.view.View;

import app.ui.listeners.ViewClickListener;
import com.ixtevex.android.tv.bean.Vod;

import uicallbacks.VideoItemListener;

public class VodResultPresenter extends TextPresenter {
    public final VideoItemListener listener;

    public VodResultPresenter(VideoItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected CharSequence text(Object item) {
        return ((Vod) item).getVodName();
    }

    @Override
    protected View.OnClickListener click(Object item) {
        return new ViewClickListener(this, item, 13);
    }
}
