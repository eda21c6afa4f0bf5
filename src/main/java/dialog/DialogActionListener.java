/*
 * Click handler for the crash dialog's buttons. Every click dismisses the holder's dialog. Only
 * action 0 then calls startLoad on the holder's activity, so any other action value just closes
 * the dialog.
 */
package dialog;

import android.view.View;

import app.ui.dialog.CrashDialogHolder;

public final class DialogActionListener implements View.OnClickListener {

    public final CrashDialogHolder holder;
    public final int action;

    public DialogActionListener(CrashDialogHolder holder, int action) {
        this.holder = holder;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        holder.dialog.dismiss();
        if (action == 0) holder.activity.startLoad();
    }
}
