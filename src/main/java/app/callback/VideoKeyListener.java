/*
 * On a DPAD-down press, moves focus to the list item one position before this listener's position
 * if that view is laid out.
 */
package app.callback;

import android.view.KeyEvent;
import android.view.View;

import com.ixtevex.android.tv.ui.activity.VideoActivity;

public final class VideoKeyListener implements View.OnKeyListener {
    public final VideoActivity activity;
    public final int position;

    public VideoKeyListener(VideoActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
            // For position 0 this asks for position -1, which matches no child, so the null check
            // skips it.
            View previousView = activity.getRecyclerView().getLayoutManager().findViewByPosition(position - 1);
            if (previousView != null) {
                previousView.requestFocus();
            }
        }
        // Returning false leaves the key event to the other handlers.
        return false;
    }
}
