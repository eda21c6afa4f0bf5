/*
 * Sends a view click to HomeUtils.onMenuClick with an activity for action 0, or to
 * Payment.onConfirmClick for any other action.
 */
package com.ixtevex.android.tv.lvdou;

import android.app.Activity;
import android.view.View;

public final class ViewClickDispatcher implements View.OnClickListener {
    public final int action;
    /**
     * An Activity for action 0 and a Payment otherwise, cast at click time.
     */
    public final Object target;


    public ViewClickDispatcher(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                HomeUtils.onMenuClick((Activity) target, view);
                return;
            default:
                Payment.onConfirmClick((Payment) target, view);
                return;
        }
    }
}
