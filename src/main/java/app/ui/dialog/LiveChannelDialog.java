/*
 * Live channel list dialog whose inflated layout root is itself a CustomRecyclerView, used both as
 * the root and as the list. The hosting activity must implement LiveCallback, since the
 * constructor casts it. setupRecyclerView attaches the adapter and list settings and posts a
 * follow-up task. Only when the adapter already has items does it show the dialog at 40 percent of
 * screen width with no dimming.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.ixtevex.android.tv.ui.custom.CustomRecyclerView;
import com.tqkj.app.tv.R;

import app.ui.adapter.LiveAdapter;
import alert.AlertDialogBuilder;
import app.web.GridSpacingDecoration;
import base.BaseActivity;
import callback.LiveCallback;
import databinding.LiveDialogViews;
import utils.DimenUtils;

public final class LiveChannelDialog implements LiveAdapter.Callback {

    public final LiveDialogViews views;
    /**
     * The adapter gets this dialog as its callback.
     */
    public final LiveAdapter adapter = new LiveAdapter(this);

    public final LiveCallback owner;
    public final AlertDialog dialog;

    public LiveChannelDialog(BaseActivity activity) {
        // Throws ClassCastException when the activity does not implement LiveCallback.
        this.owner = (LiveCallback) activity;
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.dialog_live, null, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // Requires dialog_live's root view to be a CustomRecyclerView.
        CustomRecyclerView root = (CustomRecyclerView) view;
        views = new LiveDialogViews(root, root, 2);
        dialog = new AlertDialogBuilder(activity).setView(root).create();
    }

    public void setupRecyclerView() {
        LiveDialogViews views = this.views;
        views.recyclerView.setAdapter(adapter);
        {
            CustomRecyclerView recyclerView = views.recyclerView;
            recyclerView.setHasFixedSize(true);
            // With no item animator, data updates redraw without change animations.
            recyclerView.setItemAnimator(null);
            recyclerView.addItemDecoration(new GridSpacingDecoration(1, 16));
            // post queues the task on the UI thread, so it runs after this method has returned.
            recyclerView.post(new DialogRunnable(2, this));
        }
        // Only show the dialog when there is something to list
        if (adapter.items.size() != 0) {
            // Items are counted at call time, so they must be in the adapter before this method
            // runs or the dialog stays hidden.
            Dialog dialog = this.dialog;
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // e.g. a 1920 px wide display gives a 768 px wide dialog.
            lp.width = (int) (DimenUtils.getDisplayMetrics().widthPixels * 0.4f);
            dialog.getWindow().setAttributes(lp);
            // Dim amount 0 leaves the screen behind the dialog undimmed.
            dialog.getWindow().setDimAmount(0);
            dialog.show();
        }
    }
}
