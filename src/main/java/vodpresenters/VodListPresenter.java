/*
 * Binds like VodPresenter, but replaces the click listener with an ItemClickListener using code 4
 * instead of 2.
 */
package vodpresenters;

import app.ui.listeners.ItemClickListener;

public class VodListPresenter extends VodPresenter {

    public VodListPresenter(Listener listener) {
        super(listener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object item) {
        super.onBindViewHolder(holder, item);
        holder.view.setOnClickListener(new ItemClickListener(this, item, 4));
    }
}
