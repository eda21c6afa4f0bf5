/*
 * Dispatches a view click to one handler in a switch on the integer action. Each handler casts the
 * untyped target to the type it needs, so a listener built with a mismatched pair throws
 * ClassCastException only when it is clicked. The handlers drive player controls (full screen,
 * audio track reset, settings menu) and forward clicks to other views. They also confirm dialogs
 * by reading their bindings and calling their callbacks, and start file downloads. All state lives
 * in the target objects; the listener keeps only its two final fields.
 */
package app.player.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.C;
import androidx.media3.common.Player;

import app.core.UpdateChecker;
import app.databinding.LoginFormBinding;
import app.databinding.SubtitleBinding;
import app.proxy.ProxyServer;
import app.text.StringUtil;
import app.ui.dialog.CancelDialogHolder;
import app.ui.dialog.SubtitleSizeDialog;
import app.ui.dialog.X5CoreDialog;
import app.ui.dialog.LoginDialogHolder;
import app.ui.dialog.PlaylistNameHolder;
import app.ui.dialog.SettingChoiceDialog;
import app.ui.dialog.SubtitleDialog;
import app.ui.dialog.UrlInputHolder;
import app.util.DownloadTask;
import utils.ToastUtils;
import util.UrlCodec;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;

import com.github.ralmelia.utils.Path;
import com.github.ralmelia.utils.Prefers;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.TextInputLayout;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.bean.Config;
import com.ixtevex.android.tv.lvdou.HawkCustom;
import com.ixtevex.android.tv.ui.activity.CrashActivity;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.PushActivity;
import com.ixtevex.android.tv.ui.activity.ServiceActivity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.ixtevex.android.tv.ui.custom.CustomTitleView;
import com.tqkj.app.tv.R;

import java.io.File;

import app.ui.listeners.DialogClickListener;

/**
 * Click listener that runs one of several handlers, selected by {@code action}, on {@code target}.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the case in onClick; it must match the runtime type of target for that case, or the
     * cast there throws ClassCastException.
     */
    public final int action;
    /**
     * Held as Object because each case expects a different type; nothing is checked until the
     * click.
     */
    public final Object target;

    public ActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // There is no case 6, so 6 and any other unlisted value reach the default branch, which
        // casts target to X5CoreDialog.
        switch (action) {
            case 0:
                androidx.media3.ui.PlayerControls.toggleFullScreen((androidx.media3.ui.PlayerControls) target);
                break;
            case 1:
                androidx.media3.ui.PlayerControls.AudioTrackSelectionAdapter audioAdapter = (androidx.media3.ui.PlayerControls.AudioTrackSelectionAdapter) target;
                androidx.media3.ui.PlayerControls cv = audioAdapter.controls;
                // Parameters change only when the player allows setting them; otherwise the click
                // does nothing and cv.settingsWindow stays open.
                if (cv.player != null && cv.player.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                    // Clearing every audio override and re-enabling the audio track type hands the
                    // audio choice back to the track selector's automatic default.
                    cv.player.setTrackSelectionParameters(cv.player.getTrackSelectionParameters().buildUpon().clearOverridesOfType(C.TRACK_TYPE_AUDIO).setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, false).build());
                    String autoLabel = cv.getResources().getString(R.string.exo_track_selection_auto);
                    // Slot 1 of subTexts is the summary of the audio row, the same position that
                    // case 2 opens the audio list for, so that row now shows the auto label.
                    cv.settingsAdapter.subTexts[1] = autoLabel;
                    cv.settingsWindow.dismiss();
                }
                break;
            case 2:
                androidx.media3.ui.PlayerControls.SettingViewHolder row = (androidx.media3.ui.PlayerControls.SettingViewHolder) target;
                // An unbound holder returns RecyclerView.NO_POSITION, which is -1, so it lands in
                // the default branch below and only closes the window.
                int selected = row.getBindingAdapterPosition();
                androidx.media3.ui.PlayerControls root = row.controls;
                View anchor = root.settingsButton;
                // Position 0 opens the speed list and position 1 the audio list, both anchored at
                // root.settingsButton; any other position just closes root.settingsWindow.
                switch (selected) {
                    case 0:
                        root.displaySettingsWindow(root.speedAdapter, anchor);
                        break;
                    case 1:
                        root.displaySettingsWindow(root.audioAdapter, anchor);
                        break;
                    default:
                        root.settingsWindow.dismiss();
                        break;
                }
                break;
            case 3:
                PlayerControlsLayoutManager.onOverflowButtonClick((PlayerControlsLayoutManager) target, v);
                break;
            case 4:
                ((DefaultErrorActivity) target).findViewById(R.id.customactivityoncrash_error_activity_more_info_button).performClick();
                break;
            case 5:
                MaterialDatePicker<?> picker = (MaterialDatePicker<?>) target;
                // requireView throws IllegalStateException when the picker has no view yet;
                // otherwise the header toggle receives a synthetic click.
                picker.requireView().findViewById(R.id.mtrl_picker_header_toggle).performClick();
                break;
            case 7:
                TextInputLayout inputLayout = (TextInputLayout) target;
                EditText editText = inputLayout.getEditText();
                // Nothing runs without an EditText; the end icon state is still refreshed when
                // getText() returned null.
                if (editText != null) { Editable ed = editText.getText(); if (ed != null) ed.clear(); inputLayout.refreshEndIconDrawableState(); }
                break;
            case 8:
                ((TextInputLayout) target).findViewById(R.id.text_input_end_icon).performClick();
                break;
            case 9:
                UpdateChecker uc = (UpdateChecker) target;
                // Disabling the button before starting keeps further clicks from launching a
                // second download into the same update.apk cache file.
                uc.binding.downloadButton.setEnabled(false);
                new DownloadTask(uc.url, Path.cache("update.apk"), uc).execute();
                break;
            case 10:
                CrashActivity activity = (CrashActivity) target;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.crash_details_title);
                // The dialog body is the error details that the crash library packed into the
                // activity's launch intent.
                builder.setMessage(CustomActivityOnCrash.getAllErrorDetailsFromIntent(activity, activity.getIntent()));
                // Close has no listener and just dismisses; Copy is handled by DialogClickListener
                // with action 0 on the same activity.
                builder.setPositiveButton(R.string.crash_details_close, null).setNeutralButton(R.string.crash_details_copy, new DialogClickListener(0, activity)).show();
                break;
            case 11: {
                PushActivity pushActivity = (PushActivity) target;
                ClipboardManager clipboard = (ClipboardManager) App.get().getSystemService(Context.CLIPBOARD_SERVICE);
                CharSequence text = clipboard.getText();
                // A null or empty clipboard does nothing; otherwise the decoded text is passed
                // twice to VideoActivity.start under the key push_agent, with null and false for
                // the remaining arguments.
                if (!TextUtils.isEmpty(text)) {
                    String dataString = UrlCodec.decode(text.toString());
                    VideoActivity.start(pushActivity, "push_agent", dataString, dataString, null, null, false, false, false);
                    break;
                }
                break;
            }
            case 12: {
                ServiceActivity serviceActivity = (ServiceActivity) target;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // A missing tab extra defaults to 2; the tab URL built by the proxy loader is
                // opened by whichever activity handles ACTION_VIEW for it.
                intent.setData(Uri.parse(ProxyServer.Loader.INSTANCE.buildTabUrl(serviceActivity.getIntent().getIntExtra("tab", 2))));
                serviceActivity.startActivity(intent);
                break;
            }
            case 13:
                CustomTitleView.Listener owner = (CustomTitleView.Listener) target;
                owner.onRefresh();
                break;
            case 14:
                SettingChoiceDialog dialog = (SettingChoiceDialog) target;
                String nameText = dialog.binding.nameInput.getText().toString().trim();
                // Only the URL goes through StringUtil.sanitize, and only after trimming; the name
                // is just trimmed.
                String url = StringUtil.sanitize(dialog.binding.urlInput.getText().toString().trim());
                // Steps run in this order: an edited entry is first moved to the new URL, then an
                // empty URL deletes the original entry, and only then is a config looked up and
                // handed to the callback.
                if (dialog.editing) {
                    Config.find(dialog.originalUrl, dialog.type).url(url).update();
                }
                boolean urlEmpty = url.length() == 0;
                if (urlEmpty) {
                    Config.delete(dialog.originalUrl, dialog.type);
                }
                boolean namesEmpty = nameText.length() == 0;
                // A blank name looks the config up by URL and type alone; a name such as Movies
                // with URL u uses the three-argument find instead.
                Config config = namesEmpty ? Config.find(url, dialog.type) : Config.find(url, nameText, dialog.type);
                dialog.callback.onConfigChosen(config);
                dialog.dialog.dismiss();
                break;
            case 15:
                LoginDialogHolder loginHolder = (LoginDialogHolder) target;
                LoginFormBinding form = loginHolder.binding;
                String user = form.usernameInput.getText().toString();
                String pass = form.passwordInput.getText().toString();
                // A username shorter than 5 characters or a password shorter than 6 only shows a
                // toast, leaving the dialog open and skipping login.
                if (user.length() < 5 || pass.length() < 6) {
                    ToastUtils.show("账号/密码不能小于6位");
                    break;
                }
                // Both fields are joined with a pipe, untrimmed; for example user01 and pass01
                // become user01|pass01.
                String credentials = new StringBuilder().append(user).append("|").append(pass).toString();
                loginHolder.login(credentials);
                break;
            case 16:
                ((PlaylistNameHolder) target).dialog.dismiss();
                break;
            case 17:
                CancelDialogHolder cancelHolder = (CancelDialogHolder) target;
                // The cancel callback runs before the dialog is dismissed.
                cancelHolder.callback.onCancel();
                cancelHolder.dialog.dismiss();
                break;
            case 18:
                SubtitleSizeDialog sizeDialog = (SubtitleSizeDialog) target;
                SubtitleBinding sb = sizeDialog.binding;
                // The slider value is truncated toward zero, so 14.7 becomes 14; the same
                // truncated value is stored under subtitle after the callback.
                int subtitleSize = (int) sb.slider.getValue();
                sizeDialog.callback.onSizeChanged(subtitleSize);
                Prefers.put("subtitle", (int) sb.slider.getValue());
                sizeDialog.dialog.dismiss();
                break;
            case 19:
                SubtitleDialog subtitleDialog = (SubtitleDialog) target;
                FragmentActivity act = subtitleDialog.activity;
                SubtitleSizeDialog confirmDialog = new SubtitleSizeDialog(act);
                // The flag is set before show, and the search starts right after the size dialog
                // is shown.
                confirmDialog.subtitleMode = true;
                confirmDialog.show();
                subtitleDialog.search();
                break;
            case 20:
                ((UrlInputHolder) target).dialog.dismiss();
                break;
            default:
                X5CoreDialog dh = (X5CoreDialog) target;
                // submitted makes the download start once per dialog: the first click sets it and
                // disables the confirm button, and later clicks do nothing.
                if (!dh.submitted) {
                    dh.submitted = true;
                    dh.binding.confirmButton.setEnabled(false);
                    File cachedTbs = Path.cache("x5.tbs.apk");
                    // An existing cached copy is deleted before the download that writes to that
                    // same path.
                    if (cachedTbs.exists()) {
                        cachedTbs.delete();
                    }
                    File localTbs = new File(Path.tv(), "x5.tbs.apk");
                    // A copy under Path.tv() selects the proxy file route; otherwise the
                    // configured x5_tbs_armeabi_v7a value is used, with the proxy's x5.tbs.apk URL
                    // as its default.
                    String tbsUrl = localTbs.exists()
                            ? ProxyServer.Loader.INSTANCE.buildUrl("/file/TV/x5.tbs.apk")
                            : HawkCustom.get().getConfig("x5_tbs_armeabi_v7a", ProxyServer.Loader.INSTANCE.buildUrl("x5.tbs.apk"));
                    new DownloadTask(tbsUrl, Path.cache("x5.tbs.apk"), dh).execute();

                }
                break;
        }
    }
}
