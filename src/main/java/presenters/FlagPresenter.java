/*
 * Shows each Flag's getFlag() text as a TextPresenter cell, with an ItemClickListener built per
 * Flag; the VideoItemListener is kept in a public field.
 */
package presenters;

import android.view.View;

import app.ui.listeners.ItemClickListener;
import com.ixtevex.android.tv.bean.Flag;

import uicallbacks.VideoItemListener;

public class FlagPresenter extends TextPresenter {
    public final VideoItemListener listener;

    public FlagPresenter(VideoItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected CharSequence text(Object item) {
        return ((Flag) item).getFlag();
    }

    @Override
    protected View.OnClickListener click(Object item) {
        return new ItemClickListener(this, item, 7);
    }
}
