/*
 * Presents category items as focusable text cells in a leanback row, with an arrow after the name
 * that shows the filter state. Binding stores the item as the view's tag, and handleClick reads
 * that tag back to hand the item to the Listener.
 */
package presenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.player.ui.ClickActionListener;
import com.ixtevex.android.tv.bean.Class;
import com.tqkj.app.tv.R;

public class TypePresenter extends Presenter {

    public final Listener listener;

    public TypePresenter(Listener listener) {
        this.listener = listener;
    }

    public static void handleClick(TypePresenter presenter, View view) {
        // The cast relies on the tag set in onBindViewHolder; a view that was never bound has a
        // null tag, and null is passed on.
        presenter.listener.onItemClick((Class) view.getTag());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        view.setFocusable(true);
        view.setPadding(24, 8, 24, 8);
        view.setTextColor(parent.getResources().getColor(R.color.home_text));
        view.setBackgroundResource(R.drawable.selector_home_item);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object item) {
        Class type = (Class) item;
        // getFilter() is a Boolean with three cases: null adds no mark, true adds " ▲" and false
        // adds " ▼"; e.g. a false filter on Movies shows "Movies ▼".
        String mark = type.getFilter() == null ? "" : type.getFilter() ? " ▲" : " ▼";
        ((TextView) holder.view).setText(type.getTypeName() + mark);
        holder.view.setTag(type);
        holder.view.setOnClickListener(new ClickActionListener(2, this));
    }

    @Override
    public void onUnbindViewHolder(ViewHolder holder) {
    }

    public interface Listener {

        void onItemClick(Class type);
    }
}
