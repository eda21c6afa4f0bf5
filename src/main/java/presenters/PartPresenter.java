/*
 * Shows plain String items as TextPresenter cells, with an ItemClickListener per item; a
 * non-String item fails the cast in text() with ClassCastException.
 */
package presenters;

import android.view.View;

import app.ui.listeners.ItemClickListener;

import uicallbacks.VideoItemListener;

public class PartPresenter extends TextPresenter {
    public final VideoItemListener listener;

    public PartPresenter(VideoItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected CharSequence text(Object item) {
        return (String) item;
    }

    @Override
    protected View.OnClickListener click(Object item) {
        return new ItemClickListener(this, item, 9);
    }
}
