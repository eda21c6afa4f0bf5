/*
 * A second click listener for the custom settings screen, also dispatched on the index given at
 * construction. Three rows open a selection dialog (grid, list or item list): each wires the
 * dialog's adapter and recycler, posts a DialogRunnable, sizes the window relative to screen width
 * and shows it without background dim. The other rows cycle or toggle a Prefers value and rewrite
 * the row label. The home-UI row also asks to restart the app, and the size row posts a
 * RefreshEvent. Indexes above 6 fall to the small-window back-key row.
 */
package app.callback;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ralmelia.utils.Prefers;
import com.ixtevex.android.tv.ui.activity.SettingCustomActivity;
import com.ixtevex.android.tv.ui.custom.CustomRecyclerView;
import com.orhanobut.hawk.Hawk;
import com.tqkj.app.tv.R;

import app.ui.adapter.OptionAdapter;
import app.ui.dialog.DialogRunnable;
import app.ui.dialog.GridSelectDialog;
import app.ui.dialog.ItemSelectDialog;
import app.ui.dialog.ListSelectDialog;
import app.ui.listeners.DialogClickListener;
import app.web.GridSpacingDecoration;
import databinding.DialogListBinding;
import alert.AlertDialogBuilder;
import event.RefreshEvent;
import org.greenrobot.eventbus.EventBus;
import core.Setting;
import utils.DimenUtils;

public final class SettingCustomDialogListener implements View.OnClickListener {

    /**
     * Row selector; 0 to 6 have their own case, and all other values run the default back-key row.
     */
    public final int index;
    public final SettingCustomActivity activity;

    public SettingCustomDialogListener(SettingCustomActivity settingCustomActivity, int index) {
        this.index = index;
        this.activity = settingCustomActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(final View view) {
        // Wrap target for the cycling rows: it stays 0 when the current value is the last option
        // index.
        int next = 0;
        SettingCustomActivity settingCustomActivity = this.activity;
        switch (this.index) {
            case 0: {
                GridSelectDialog selectDialog = new GridSelectDialog(settingCustomActivity);
                DialogListBinding binding = selectDialog.binding;
                // The adapter, fixed size, missing item animator, spacing and layout manager are
                // all set before the runnable is posted, and View.post runs it only after this
                // handler returns.
                binding.recycler.setAdapter(selectDialog.adapter);
                CustomRecyclerView recycler = binding.recycler;
                recycler.setHasFixedSize(true);
                recycler.setItemAnimator(null);
                // Three columns with spacing 16, matching the three-span GridLayoutManager below.
                recycler.addItemDecoration(new GridSpacingDecoration(3, 16));
                Dialog dialog = selectDialog.dialog;
                recycler.setLayoutManager(new GridLayoutManager(dialog.getContext(), 3));
                recycler.post(new DialogRunnable(3, selectDialog));
                WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                // 2 * 0.2 + 0.4 = 0.8 of the screen width, e.g. 1536 px on a 1920 px display.
                attributes.width = (int) ((2 * 0.2F + 0.4F) * DimenUtils.getDisplayMetrics().widthPixels);
                dialog.getWindow().setAttributes(attributes);
                dialog.getWindow().setDimAmount(0.0F);
                dialog.show();
                return;
            }
            case 1: {
                int homeUi = Setting.getHomeUi();
                // The row does nothing unless the Hawk value "app_e" is present and not "false";
                // the default "false" covers a missing key.
                if (!Hawk.get("app_e", "false").equals("false")) {
                    if (homeUi != settingCustomActivity.homeUiOptions.length - 1) {
                        next = homeUi + 1;
                    }
                    Prefers.put("home_ui", next);
                    settingCustomActivity.binding.homeUiText.setText(settingCustomActivity.homeUiOptions[next]);
                    // Re-read after the save: UI 0 turns home_history on, UI 1 turns it off, and
                    // any other value leaves it as it was.
                    if (Setting.getHomeUi() == 0) {
                        Prefers.put("home_history", Boolean.TRUE);
                    } else if (Setting.getHomeUi() == 1) {
                        Prefers.put("home_history", Boolean.FALSE);
                    }
                    // The new UI value is already saved; the dialog only asks to restart, and
                    // confirming goes to DialogClickListener with action 1.
                    AlertDialogBuilder builder = new AlertDialogBuilder(settingCustomActivity);
                    builder.setTitle(R.string.dialog_restart_app);
                    builder.setMessage(R.string.dialog_restart_app_tip);
                    builder.addCancelButton().addConfirmButton(new DialogClickListener(1, settingCustomActivity)).showDialog();
                }
                return;
            }
            case 2: {
                ListSelectDialog selectDialog = new ListSelectDialog(settingCustomActivity);
                DialogListBinding binding = selectDialog.binding;
                binding.recycler.setAdapter(selectDialog.adapter);
                CustomRecyclerView recycler = binding.recycler;
                recycler.setHasFixedSize(true);
                recycler.setItemAnimator(null);
                recycler.addItemDecoration(new GridSpacingDecoration(1, 16));
                Dialog dialog = selectDialog.dialog;
                recycler.setLayoutManager(new GridLayoutManager(dialog.getContext(), 1));
                recycler.post(new DialogRunnable(5, selectDialog));
                WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                // 0 * 0.2 + 0.4 = 0.4 of the width, e.g. 768 px on a 1920 px display, for a
                // single-column list.
                attributes.width = (int) ((0 * 0.2F + 0.4F) * DimenUtils.getDisplayMetrics().widthPixels);
                dialog.getWindow().setAttributes(attributes);
                dialog.getWindow().setDimAmount(0.0F);
                dialog.show();
                return;
            }
            case 3: {
                int configCache = Setting.getConfigCache();
                // Same wrap rule; for example, with three cache options, 2 goes back to 0.
                if (configCache != settingCustomActivity.configCacheOptions.length - 1) {
                    next = configCache + 1;
                }
                Prefers.put("config_cache", next);
                settingCustomActivity.binding.configCacheText.setText(settingCustomActivity.configCacheOptions[next]);
                return;
            }
            case 4: {
                // A missing size preference counts as 2, so the first click moves it to 3, or to 0
                // when 2 is already the last option.
                int size = Prefers.getInt("size", 2);
                if (size != settingCustomActivity.sizeOptions.length - 1) {
                    next = size + 1;
                }
                Prefers.put("size", next);
                settingCustomActivity.binding.sizeText.setText(settingCustomActivity.sizeOptions[next]);
                // Posted only after the new size is stored and shown.
                EventBus.getDefault().post(new RefreshEvent(6));
                return;
            }
            case 5: {
                ItemSelectDialog selectDialog = new ItemSelectDialog(settingCustomActivity);
                DialogListBinding binding = selectDialog.binding;
                RecyclerView recyclerView = binding.recycler;
                OptionAdapter adapter = selectDialog.adapter;
                recyclerView.setAdapter(adapter);
                CustomRecyclerView recycler = binding.recycler;
                recycler.setHasFixedSize(true);
                recycler.setItemAnimator(null);
                recycler.addItemDecoration(new GridSpacingDecoration(1, 16));
                Dialog dialog = selectDialog.dialog;
                recycler.setLayoutManager(new GridLayoutManager(dialog.getContext(), 1));
                recycler.post(new DialogRunnable(3, selectDialog));
                // Only shown when there is something to choose from
                if (adapter.items.size() != 0) {
                    WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                    attributes.width = (int) (DimenUtils.getDisplayMetrics().widthPixels * 0.4F);
                    dialog.getWindow().setAttributes(attributes);
                    dialog.getWindow().setDimAmount(0.0F);
                    dialog.show();
                }
                return;
            }
            case 6: {
                // Toggled through Setting and read back after writing, so the label matches the
                // stored value.
                Prefers.put("home_site_lock", !Setting.isHomeSiteLock());
                settingCustomActivity.binding.homeSiteLockText.setText(settingCustomActivity.getSwitchText(Setting.isHomeSiteLock()));
                return;
            }
            default: {
                // A missing key counts as 0; the value wraps after the last back-key option.
                int backKey = Prefers.getInt("small_window_back_key", 0);
                if (backKey != settingCustomActivity.smallWindowBackKeyOptions.length - 1) {
                    next = backKey + 1;
                }
                Prefers.put("small_window_back_key", next);
                settingCustomActivity.binding.smallWindowBackKeyText.setText(settingCustomActivity.smallWindowBackKeyOptions[next]);
                return;
            }
        }
    }
}
