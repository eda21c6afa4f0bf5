/*
 * Shows episode names as TextPresenter cells and marks an episode through the view's activated
 * state.
 */
package presenters;

import android.view.View;

import app.ui.listeners.ItemClickListener;
import com.ixtevex.android.tv.bean.Episode;

public class EpisodePresenter extends TextPresenter {
    public final OnClickListener listener;

    public EpisodePresenter(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected CharSequence text(Object item) {
        return ((Episode) item).getName();
    }

    @Override
    protected View.OnClickListener click(Object item) {
        return new ItemClickListener(this, item, 6);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object item) {
        // super sets the size, text and click first; activated is then set on every bind, true or
        // false, so a recycled view never keeps the previous episode's state.
        super.onBindViewHolder(holder, item);
        holder.view.setActivated(((Episode) item).isActivated());
    }

    public interface OnClickListener {
        void onItemClick(Episode episode);
    }
}
