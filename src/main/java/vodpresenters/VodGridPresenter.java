/*
 * Binds like VodPresenter, but replaces the click listener with an ItemClickListener using code 3
 * instead of 2.
 */
package vodpresenters;

import app.ui.listeners.ItemClickListener;

public class VodGridPresenter extends VodPresenter {

    public VodGridPresenter(Listener listener) {
        super(listener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object item) {
        super.onBindViewHolder(holder, item);
        holder.view.setOnClickListener(new ItemClickListener(this, item, 3));
    }
}
