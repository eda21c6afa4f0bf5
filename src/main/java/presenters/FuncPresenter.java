/*
 * Shows home function buttons as focusable TextViews whose labels come from the home_funcs string
 * array rather than from the Func item itself.
 */
package presenters;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.ui.listeners.ItemClickListener;
import com.ixtevex.android.tv.bean.Func;
import com.tqkj.app.tv.R;

public class FuncPresenter extends Presenter {

    public final Object listener;

    public FuncPresenter(Object listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        view.setFocusable(true);
        // Padding values are raw pixels, not density-independent units.
        view.setPadding(24, 16, 24, 16);
        view.setBackgroundResource(R.drawable.selector_home_item);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object item) {
        Func func = (Func) item;
        ((TextView) holder.view).setText(holder.view.getResources().getStringArray(R.array.home_funcs)[func.getId()]);
        holder.view.setOnClickListener(new ItemClickListener(this, func, 8));
    }

    @Override
    public void onUnbindViewHolder(ViewHolder holder) {
    }
}
