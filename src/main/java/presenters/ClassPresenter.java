/*
 * Supplies TextPresenter with a category's type name as cell text and, as click handler, a
 * ViewClickListener that carries the item.
 */
package presenters;

import android.view.View;

import app.ui.listeners.ViewClickListener;
import com.ixtevex.android.tv.bean.Class;

public class ClassPresenter extends TextPresenter {
    public final Listener listener;

    public ClassPresenter(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected CharSequence text(Object item) {
        return ((Class) item).getTypeName();
    }

    @Override
    protected View.OnClickListener click(Object item) {
        // The listener is built per item, so each cell's click carries its own Class.
        return new ViewClickListener(this, item, 14);
    }

    public interface Listener {

        void onClassClick(Class item);
    }
}
