/*
 * Wraps two cast-screen UI updates as a Runnable so they can be scheduled: action 0 hides the UI
 * and any other action calls updateUi.
 */
package app.callback;

import com.ixtevex.android.tv.ui.activity.CastActivity;

public final class CastTask implements Runnable {

    public final int action;
    public final CastActivity activity;

    public CastTask(CastActivity castActivity, int action) {
        this.action = action;
        this.activity = castActivity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                this.activity.hideUi();
                return;
            default:
                this.activity.updateUi();
                return;

        }
    }
}
