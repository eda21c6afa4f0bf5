package app.ui.dialog;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Posted to a dialog's list once its adapter is set: brings the selected row into view and gives
 * it focus (2 live channels, 3 and 5 select dialogs, 4 DoH).
 */
public final class DialogRunnable implements Runnable {
    public final int action;
    public final Object target;

    public DialogRunnable(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void run() {
        RecyclerView view;
        int position;
        switch (action) {
            case 2:
                view = ((LiveChannelDialog) target).views.recyclerView;
                position = 0;
                break;
            case 4:
                view = ((SettingDohDialog) target).binding.recycler;
                position = ((SettingDohDialog) target).adapter.selected;
                break;
            default:
                view = ((GridSelectDialog) target).binding.recycler;
                position = ((GridSelectDialog) target).getSelected();
        }
        view.scrollToPosition(position);
        RecyclerView.ViewHolder holder = view.findViewHolderForAdapterPosition(position);
        if (holder != null) holder.itemView.requestFocus();
    }
}
