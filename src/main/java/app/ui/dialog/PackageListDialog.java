/*
 * The reply is parsed once in the constructor, and a bad reply or missing data gives an empty
 * list. Options draws each package and highlights the last one picked. A pick calls buy, which
 * highlights it and requests the upgrade by its id; a reply with code 1 closes the dialog and
 * reports login success to the video screen.
 */
package app.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixtevex.android.tv.lvdou.AdmUtils;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import api.ApiCallback;
import utils.ToastUtils;

/**
 * The VIP packages of the mall reply ({"data": [{id, name, price, days}]}) with the user's balance;
 * picking one asks the admin server to buy it. Closing the dialog without VIP closes the video.
 */
public class PackageListDialog {
    public final VideoActivity activity;
    public final JSONArray packages;
    public final Options options = new Options();
    public final AlertDialog dialog;

    public PackageListDialog(VideoActivity activity, String money, String result) {
        this.activity = activity;
        JSONObject object;
        try {
            // Unparsable JSON falls back to an empty object, so packages ends up empty instead of
            // throwing.
            object = new JSONObject(result);
        } catch (Exception e) {
            object = new JSONObject();
        }
        packages = object.optJSONArray("data") == null ? new JSONArray() : object.optJSONArray("data");
        ListView list = new ListView(activity);
        list.setAdapter(options);
        list.setOnItemClickListener((parent, view, position, id) -> buy(position));
        // Only a cancel (back or outside tap) finishes the activity; the dismiss after a
        // successful purchase does not.
        dialog = new AlertDialog.Builder(activity).setTitle("开通会员 (余额: " + money + ")").setView(list).setOnCancelListener(d -> activity.finish()).create();
    }

    public void show() {
        dialog.show();
    }

    private void buy(int position) {
        // The highlight is set before the request, so it marks the pick even if the purchase
        // fails.
        options.selectedPosition = position;
        options.notifyDataSetChanged();
        new AdmUtils().upgradeGroup(packages.optJSONObject(position).optInt("id"), new ApiCallback() {
            @Override
            public void success(String result) {
                JSONObject reply;
                try {
                    reply = new JSONObject(result);
                } catch (Exception e) {
                    reply = new JSONObject();
                }
                // Shows the reply's msg, or the raw reply when it has no msg or isn't JSON.
                ToastUtils.show(reply.optString("msg", result));
                // A missing code reads as 0, so only an explicit 1 counts as bought.
                if (reply.optInt("code") == 1) {
                    dialog.dismiss();
                    activity.onLoginSuccess();
                }
            }

            @Override
            public void error(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    public final class Options extends BaseAdapter {
        /**
         * -1 means nothing picked yet, so no row starts activated.
         */
        public int selectedPosition = -1;

        @Override
        public int getCount() {
            return packages.length();
        }

        @Override
        public Object getItem(int position) {
            return packages.optJSONObject(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            TextView text = view == null ? new TextView(parent.getContext()) : (TextView) view;
            JSONObject item = packages.optJSONObject(position);
            // E.g. name Month, price 30 and days 30 show "Month  ¥30 / 30天".
            text.setText(item.optString("name") + "  ¥" + item.optString("price") + " / " + item.optInt("days") + "天");
            // Padding is in raw pixels, not dp.
            text.setPadding(32, 24, 32, 24);
            text.setActivated(position == selectedPosition);
            return text;
        }
    }
}
