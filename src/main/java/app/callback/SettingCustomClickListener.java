/*
 * One click listener serves the rows of the custom settings screen, and the index given at
 * construction picks the row. Most rows either step an integer preference through the activity's
 * option array or flip a boolean preference, then store it with Prefers and rewrite the row's
 * label at once; the quality row also posts a RefreshEvent. The parse-webview row may open an X5
 * dialog, and the reset row opens a confirmation dialog. Any index above 7 falls to the incognito
 * toggle.
 */
package app.callback;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.github.ralmelia.utils.Prefers;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.SettingCustomActivity;
import com.tencent.smtt.sdk.QbSdk;
import com.tqkj.app.tv.R;

import app.player.ui.ActionClickListener;
import app.player.ui.ClickActionListener;
import app.ui.dialog.X5WebViewDialog;
import databinding.TitleDescDialogBinding;
import alert.AlertDialogBuilder;
import event.RefreshEvent;
import org.greenrobot.eventbus.EventBus;
import core.Setting;
import helper.Tools;

public final class SettingCustomClickListener implements View.OnClickListener {

    /**
     * Row selector fixed at construction; values 0 to 7 have their own case, and every other value
     * acts as the incognito row.
     */
    public final int index;
    public final SettingCustomActivity activity;

    public SettingCustomClickListener(SettingCustomActivity settingCustomActivity, int index) {
        this.index = index;
        this.activity = settingCustomActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(final View view) {
        // Wrap target: each cycling case leaves it at 0 when the current value is the last option
        // index.
        int next = 0;
        SettingCustomActivity settingCustomActivity = this.activity;
        switch (this.index) {
            case 0: {
                // Cycle to the next option, wrapping around to the first
                int quality = Setting.getQuality();
                // With three quality options, a stored 1 becomes 2, and a stored 2 stays at the
                // default 0.
                if (quality != settingCustomActivity.qualityOptions.length - 1) {
                    next = quality + 1;
                }
                Prefers.put("quality", next);
                settingCustomActivity.binding.qualityText.setText(settingCustomActivity.qualityOptions[next]);
                EventBus.getDefault().post(new RefreshEvent(2));
                return;
            }
            case 1: {
                // The flag is read back after writing so the label shows the stored value; a
                // missing key counts as off, so the first click turns it on.
                Prefers.put("aggregated_search", !Prefers.getBoolean("aggregated_search", false));
                settingCustomActivity.binding.aggregatedSearchText.setText(settingCustomActivity.getSwitchText(Prefers.getBoolean("aggregated_search", false)));
                return;
            }
            case 2: {
                Prefers.put("remove_ad", !Prefers.getBoolean("remove_ad", false));
                settingCustomActivity.binding.removeAdText.setText(settingCustomActivity.getSwitchText(Prefers.getBoolean("remove_ad", false)));
                return;
            }
            case 3: {
                int current = Prefers.getInt("parse_webview", 0);
                int selected;
                // Same wrap rule as the other cycles, written out: with two options, 1 goes to 0
                // and 0 goes to 1.
                if (current == settingCustomActivity.parseWebviewOptions.length - 1) {
                    selected = 0;
                } else {
                    selected = current + 1;
                }
                Prefers.put("parse_webview", selected);
                settingCustomActivity.binding.parseWebviewText.setText(settingCustomActivity.parseWebviewOptions[selected]);
                // X5 was chosen but no TBS core is present: show the X5 dialog
                if (selected == 1 && QbSdk.getTbsVersion(App.get()) <= 0) {
                    X5WebViewDialog x5Dialog = new X5WebViewDialog(settingCustomActivity);
                    View root = LayoutInflater.from(settingCustomActivity).inflate(R.layout.dialog_x5webview, null, false);
                    // missingId always holds the ID of the view being looked up, so a null result
                    // makes the exception below name exactly that view; the lookups run in the
                    // order cancel, confirm, desc, title.
                    int missingId = R.id.cancel;
                    TextView cancel = (TextView) Tools.findChildViewById(root, R.id.cancel);
                    if (cancel != null) {
                        missingId = R.id.confirm;
                        TextView confirm = (TextView) Tools.findChildViewById(root, R.id.confirm);
                        if (confirm != null) {
                            missingId = R.id.desc;
                            TextView desc = (TextView) Tools.findChildViewById(root, R.id.desc);
                            if (desc != null) {
                                missingId = R.id.title;
                                TextView title = (TextView) Tools.findChildViewById(root, R.id.title);
                                if (title != null) {
                                    // The binding is built, the buttons wired and the dialog shown
                                    // only after all four views are found; setCancelable(false)
                                    // keeps the back key and outside taps from dismissing it.
                                    x5Dialog.binding = new TitleDescDialogBinding((LinearLayout) root, cancel, confirm, desc, title, 1);
                                    confirm.setOnClickListener(new ActionClickListener(21, x5Dialog));
                                    x5Dialog.binding.cancel.setOnClickListener(new ClickActionListener(18, x5Dialog));
                                    AlertDialogBuilder builder = new AlertDialogBuilder(settingCustomActivity);
                                    AlertDialogBuilder viewBuilder = builder.setView(x5Dialog.binding.root);
                                    viewBuilder.setCancelable(false);
                                    (x5Dialog.dialog = viewBuilder.create()).show();
                                    return;
                                }
                            }
                        }
                    }
                    // Reached only when a lookup failed; for example, a layout without a desc view
                    // stops here with missingId set to R.id.desc.
                    String resourceName = root.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                // When X5 is not the new choice, or a TBS core is already present, the new value
                // is only saved and shown.
                return;
            }
            case 4: {
                AlertDialogBuilder builder = new AlertDialogBuilder(settingCustomActivity);
                builder.setTitle(R.string.dialog_reset_app);
                builder.setMessage(R.string.dialog_reset_app_data);
                // Confirming hands off to ConfirmDialogListener with action 1. Cancel adds
                // nothing further.
                builder.addCancelButton().addConfirmButton(new ConfirmDialogListener(settingCustomActivity, 1)).showDialog();
                return;
            }
            case 5: {
                int episode = Prefers.getInt("episode");
                if (episode != settingCustomActivity.episodeOptions.length - 1) {
                    next = episode + 1;
                }
                // Advances one step and wraps to 0 after the last episode option, like the quality
                // row.
                Prefers.put("episode", next);
                settingCustomActivity.binding.episodeText.setText(settingCustomActivity.episodeOptions[next]);
                return;
            }
            case 6: {
                // Steps of 0.1 below 2x, then 1.0 up to 5x, then back to 0.2x
                float speed = Prefers.getFloat("play_speed", 1.0F);
                // Examples: 1.0 becomes 1.1, 2.0 becomes 3.0, 4.5 is capped at 5.0, and 5.0 or
                // more restarts at 0.2.
                Prefers.put("play_speed", speed >= 5.0F ? 0.2F : Math.min(speed + (speed >= 2.0F ? 1.0F : 0.1F), 5.0F));
                // The label comes from the static getSpeedText rather than from an option array.
                settingCustomActivity.binding.speedText.setText(SettingCustomActivity.getSpeedText());
                return;
            }
            case 7: {
                // The current index comes from Setting; the new one is written under
                // "fullscreen_menu_key" and wraps after the last option.
                int menuKey = Setting.getFullscreenMenuKey();
                if (menuKey != settingCustomActivity.fullscreenMenuKeyOptions.length - 1) {
                    next = menuKey + 1;
                }
                Prefers.put("fullscreen_menu_key", next);
                settingCustomActivity.binding.fullscreenMenuKeyText.setText(settingCustomActivity.fullscreenMenuKeyOptions[next]);
                return;
            }
            default: {
                // Incognito toggle for every remaining index; it reads the flag back after writing
                // to pick the label.
                Prefers.put("incognito", !Prefers.getBoolean("incognito"));
                settingCustomActivity.binding.incognitoText.setText(settingCustomActivity.getSwitchText(Prefers.getBoolean("incognito")));
                return;
            }
        }
    }
}
