/*
 * Lists VIP groups in an alert dialog. show opens it at once and then requests the groups, filling
 * the adapter when the reply's code is 1 and showing the message as a toast otherwise. refresh
 * closes the dialog and refreshes the user screen.
 */
package app.ui.dialog;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.lvdou.HomeUtils;
import com.ixtevex.android.tv.lvdou.bean.AdmGroup;
import com.ixtevex.android.tv.ui.activity.UserActivity;

import java.math.BigDecimal;
import java.util.List;

import api.ApiCallback;
import app.ui.adapter.GroupAdapter;
import utils.ToastUtils;

/**
 * The VIP groups of the admin server; a click (ViewClickListener 6) upgrades, pays or opens the cards.
 */
public final class GroupDialog {
    public final UserActivity activity;
    /**
     * Taken from the activity when the dialog is built and not updated afterwards.
     */
    public final BigDecimal balance;
    public final GroupAdapter adapter;
    public final AlertDialog dialog;

    public GroupDialog(UserActivity activity) {
        this.activity = activity;
        this.balance = activity.balance;
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(adapter = new GroupAdapter(this));
        dialog = new AlertDialog.Builder(activity).setTitle("会员").setView(recycler).create();
    }

    public void show() {
        dialog.show();
        // The dialog shows before the request returns, so it starts empty.
        HomeUtils.groups(new ApiCallback() {
            @Override
            public void success(String result) {
                JsonObject reply = App.gson().fromJson(result, JsonObject.class);
                // Only code 1 counts as success; any other code sends its msg to error, which
                // shows it as a toast.
                if (reply.get("code").getAsInt() != 1) {
                    error(reply.get("msg").getAsString());
                    return;
                }
                // Replaces the list object, not its contents, so notifyDataSetChanged must follow
                // to redraw.
                adapter.items = App.gson().fromJson(reply.get("data"), new TypeToken<List<AdmGroup.DataBean>>() {}.getType());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    public void refresh() {
        dialog.dismiss();
        activity.refresh();
    }
}
