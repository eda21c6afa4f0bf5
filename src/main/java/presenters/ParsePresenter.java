/*
 * Shows each Parse's name as a TextPresenter cell whose click goes through a ViewClickListener
 * built for that Parse; the VideoItemListener is kept in a public field.
 */
package presenters;

import android.view.View;

import app.ui.listeners.ViewClickListener;
import com.ixtevex.android.tv.bean.Parse;

import uicallbacks.VideoItemListener;

public class ParsePresenter extends TextPresenter {
    public final VideoItemListener listener;

    public ParsePresenter(VideoItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected CharSequence text(Object item) {
        return ((Parse) item).getName();
    }

    @Override
    protected View.OnClickListener click(Object item) {
        return new ViewClickListener(this, item, 12);
    }
}
