/*
 * Shows one pay dialog at a time through a shared instance and checks payment with the admin
 * server. start() records the callback and the dialog that later clicks use. check() posts to the
 * pay endpoint and passes a code 1 reply to that callback; any other reply or a failure goes to
 * its error.
 */
package com.ixtevex.android.tv.lvdou;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.ixtevex.android.tv.lvdou.bean.AdmUser;

import api.ApiCallback;
import okhttp3.FormBody;
import utils.QRCode;

/**
 * The pay dialog: a QR code of the admin pay page, pay, paid and close. Pay and paid ask the admin
 * server; the callback gets success only for a reply with code 1.
 */
public final class Payment {

    private static final Payment INSTANCE = new Payment();

    /**
     * Both fields are overwritten by each start(), so a second dialog takes over the first one's
     * callback.
     */
    public AlertDialog dialog;
    public ApiCallback callback;

    public static Payment get() {
        return INSTANCE;
    }

    public void start(Activity activity, ApiCallback callback) {
        this.callback = callback;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView code = new ImageView(activity);
        // The QR code encodes the absolute pay URL that getAdminUrl builds.
        code.setImageBitmap(QRCode.getBitmap(150, 1, Utils.getAdminUrl("/api/user/pay")));
        root.addView(code);
        root.addView(button(activity, "支付", new PaymentClickListener(0, this)));
        root.addView(button(activity, "已支付", new ViewClickDispatcher(1, this)));
        root.addView(button(activity, "关闭", new PaymentClickListener(1, this)));
        dialog = new AlertDialog.Builder(activity).setView(root).show();
    }

    static Button button(Activity activity, String text, View.OnClickListener listener) {
        Button button = new Button(activity);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    public static void onPayClick(Payment payment, View view) {
        check(payment);
    }

    public static void onConfirmClick(Payment payment, View view) {
        check(payment);
    }

    public static void onCloseClick(Payment payment, View view) {
        payment.dialog.dismiss();
    }

    private static void check(Payment payment) {
        // The callback is read now, so a reply reaches the one that was current when the check
        // began.
        ApiCallback callback = payment.callback;
        AdmUtils.post("/api/user/pay", new FormBody.Builder(), new ApiCallback() {
            @Override
            public void success(String result) {
                AdmUser reply = AdmUser.objectFromData(result);
                // The reply is parsed as AdmUser only for its code and message. On any error the
                // dialog stays open.
                if (reply == null || reply.getCode() != 1) {
                    error(reply == null ? result : reply.getMsg());
                    return;
                }
                payment.dialog.dismiss();
                callback.success(result);
            }

            @Override
            public void error(String msg) {
                callback.error(msg);
            }
        });
    }
}
