/*
 * Forwards a click and its view by action: 0 pays and 1 closes through Payment, and any other
 * action runs HomeUtils.onActionClick on an activity.
 */
package com.ixtevex.android.tv.lvdou;

import android.app.Activity;
import android.view.View;

public final class PaymentClickListener implements View.OnClickListener {
    public final int action;
    /**
     * A Payment for actions 0 and 1 and an Activity for all others; a mismatch throws
     * ClassCastException on click.
     */
    public final Object target;


    public PaymentClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0:
                Payment.onPayClick((Payment) target, view);
                return;
            case 1:
                Payment.onCloseClick((Payment) target, view);
                return;
            default:
                HomeUtils.onActionClick((Activity) target, view);
                return;
        }
    }
}
