/*
 * Builds the mall dialog from the server's item list and gives the home and live screens their
 * click actions. Buying opens the Payment dialog, showing an item toasts its details, and
 * loadConfig loads a video config before it opens the player. Every mall row gets two listeners
 * that carry the item's index, so the list passed in must stay the list the rows were built from.
 */
package com.ixtevex.android.tv.lvdou;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.ixtevex.android.tv.api.config.VodConfig;
import com.ixtevex.android.tv.bean.Config;
import com.ixtevex.android.tv.ui.activity.UserActivity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.ixtevex.android.tv.ui.activity.WebActivity;

import java.util.List;

import api.ApiCallback;
import okhttp3.FormBody;
import utils.ToastUtils;

/**
 * The mall list (items of the admin mall: id, name, price, days) and the loads the home lists start.
 * Home rows use HomeListClickListener, live rows lvdou.LiveClickListener: 0 buys, 1 shows the item.
 */
public final class HomeUtils {

    public static void groups(ApiCallback callback) {
        AdmUtils.post("/api/user/groups", new FormBody.Builder(), callback);
    }

    /**
     * Each item needs name and price keys; a missing key throws from get(...).getAsString() while
     * the dialog is being built. The live flag picks which listener class the rows use.
     */
    public static void showMall(Activity activity, List<JsonObject> items, boolean live) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(Payment.button(activity, "账号", new PaymentClickListener(2, activity)));
        root.addView(Payment.button(activity, "卡密", new ViewClickDispatcher(0, activity)));
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = items.get(i);
            String text = item.get("name").getAsString() + "  " + item.get("price").getAsString();
            LinearLayout row = new LinearLayout(activity);
            row.addView(Payment.button(activity, text, live ? new LiveClickListener(activity, items, i, 1) : new HomeListClickListener(activity, items, i, 1)));
            row.addView(Payment.button(activity, "购买", live ? new LiveClickListener(activity, items, i, 0) : new HomeListClickListener(activity, items, i, 0)));
            root.addView(row);
        }
        new AlertDialog.Builder(activity).setTitle("商城").setView(root).show();
    }

    /**
     * Opens the shared pay dialog, and its result shows as a toast.
     */
    public static void clickItem(Activity activity, List list, int position, View view) {
        Payment.get().start(activity, new ApiCallback() {
            @Override
            public void success(String result) {
                ToastUtils.show("支付成功");
            }

            @Override
            public void error(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    public static void selectItem(Activity activity, List list, int position, View view) {
        // For an item with name "A", price "10" and days "30", the toast reads "A 10 / 30天". An
        // entry that is not a JsonObject throws ClassCastException.
        JsonObject item = (JsonObject) list.get(position);
        ToastUtils.show(item.get("name").getAsString() + " " + item.get("price").getAsString() + " / " + item.get("days").getAsString() + "天");
    }

    public static void openItem(Activity activity, List list, int position, View view) {
        clickItem(activity, list, position, view);
    }

    public static void showItem(Activity activity, List list, int position, View view) {
        selectItem(activity, list, position, view);
    }

    public static void onActionClick(Activity activity, View view) {
        UserActivity.start(activity);
    }

    public static void onMenuClick(Activity activity, View view) {
        // The card page path goes through getAdminUrl, so it opens on the stored admin domain.
        WebActivity.start(activity, Utils.getAdminUrl("/uploads/tvbox/web/card.html"));
    }

    public static void loadConfig(Activity activity, Config config, String key, String id, String name, String pic) {
        // The pending toast is dismissed on both outcomes, and the player opens only after the
        // config has loaded.
        VodConfig.load(config, new ApiCallback() {
            @Override
            public void success() {
                ToastUtils.dismiss();
                VideoActivity.start(activity, key, id, name, pic);
            }

            @Override
            public void error(String msg) {
                ToastUtils.dismiss();
                ToastUtils.show(msg);
            }
        });
    }
}
