/*
 * Shows every config of the given type in a RecyclerView dialog that is built anew on each show().
 * A chosen config closes the dialog and goes to HomeActivity.setConfig, or else to the activity's
 * SettingChoiceDialog.Callback.
 */
package app.ui.dialog;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ConfigAdapter;

import com.ixtevex.android.tv.bean.Config;
import com.ixtevex.android.tv.ui.activity.HomeActivity;

public final class SettingSelectDialog {

    public final FragmentActivity activity;
    public AlertDialog dialog;
    /**
     * Must be set before show(), because it picks which configs Config.getAll returns.
     */
    public int type;

    public SettingSelectDialog(FragmentActivity activity) {
        this.activity = activity;
    }

    public void show() {
        ConfigAdapter adapter = new ConfigAdapter(this);
        adapter.items.addAll(Config.getAll(type));
        RecyclerView view = new RecyclerView(activity);
        view.setLayoutManager(new LinearLayoutManager(activity));
        view.setAdapter(adapter);
        dialog = new AlertDialog.Builder(activity).setView(view).show();
    }

    /**
     * dialog is null until show() runs. An activity that isn't a HomeActivity must implement
     * SettingChoiceDialog.Callback, or the cast throws ClassCastException.
     */
    public void onItemClick(Config config) {
        dialog.dismiss();
        if (activity instanceof HomeActivity) ((HomeActivity) activity).setConfig(config);
        else ((SettingChoiceDialog.Callback) activity).onConfigChosen(config);
    }
}
