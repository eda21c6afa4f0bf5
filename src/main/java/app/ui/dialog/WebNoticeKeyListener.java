/*
 * Back key handling for the web notice dialog. While the web view is visible, Back hides it and
 * consumes the key; otherwise Back sets the owner's backPressed flag and is passed on.
 */
package app.ui.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import holder.WebNoticeViews;

public final class WebNoticeKeyListener implements DialogInterface.OnKeyListener {
    public final NoticeDialog owner;

    public WebNoticeKeyListener(NoticeDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            WebNoticeViews views = owner.views;
            if (views.webView.getVisibility() == View.VISIBLE) {
                views.webView.setVisibility(View.GONE);
                // Consumed, so the dialog stays open with its other content.
                handled = true;
            } else if (!owner.backPressed) {
                owner.backPressed = true;
            }
        }
        // Every path except hiding the web view returns false, leaving Back to the dialog's
        // default handling.
        return handled;
    }
}
