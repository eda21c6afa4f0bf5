/*
 * Parses the reply as a JSON object and turns each entry of its data array into one line of a list
 * dialog over the live screen. Without such an array, it toasts msg, or the raw text when msg is
 * absent.
 */
package app.callback;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixtevex.android.tv.ui.activity.LiveActivity;
import com.tqkj.app.tv.R;

import java.util.ArrayList;
import java.util.List;

import api.ApiCallback;
import com.github.ralmelia.utils.Json;
import utils.ToastUtils;

/**
 * The admin mall reply on the live screen: its packages (name, price, days) in a list dialog, or the
 * reply's message when it has no packages.
 */
public final class MallCallback extends ApiCallback {

    public final LiveActivity activity;

    public MallCallback(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(String result) {
        // Text that Json.valid rejects becomes an empty object and falls through to a toast of the
        // raw reply. Valid JSON must be an object, because an array throws at getAsJsonObject.
        JsonObject object = Json.valid(result) ? Json.parse(result).getAsJsonObject() : new JsonObject();
        if (!object.has("data") || !object.get("data").isJsonArray()) {
            ToastUtils.show(object.has("msg") ? object.get("msg").getAsString() : result);
            return;
        }
        List<String> items = new ArrayList<>();
        for (JsonElement element : object.getAsJsonArray("data")) {
            JsonObject item = element.getAsJsonObject();
            // Each entry needs name, price and days, or get returns null and the line throws. For
            // example, name VIP, price 30 and days 30 give "VIP  ¥30 / 30".
            items.add(item.get("name").getAsString() + "  ¥" + item.get("price").getAsString() + " / " + item.get("days").getAsString());
        }
        // With a null item listener the rows are display only, and a tap simply closes the dialog.
        new AlertDialog.Builder(activity).setTitle(R.string.live_mall).setItems(items.toArray(new String[0]), null).show();
    }

    @Override
    public void error(String msg) {
        ToastUtils.show(msg);
    }
}
