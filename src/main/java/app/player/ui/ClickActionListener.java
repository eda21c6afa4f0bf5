/*
 * Routes View clicks to one of many handlers, chosen by the action code given at construction,
 * with target holding the object that handler works on. Each case casts target to its own type, so
 * a mismatched action and target throws ClassCastException only when the view is clicked. Handlers
 * cover player controls, password visibility, update and crash dialogs, history deletion, opening
 * pushed URLs, registration, input dialogs and subtitle file picking. Any code not listed calls
 * onAction on an ActionHolder's owner.
 */
package app.player.ui;

import android.Manifest;
import android.app.UiModeManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.github.ralmelia.utils.Path;
import com.github.ralmelia.utils.Prefers;
import com.google.android.material.textfield.TextInputEditText;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.lvdou.AdmUtils;
import com.ixtevex.android.tv.ui.activity.CrashActivity;
import com.ixtevex.android.tv.ui.activity.HistoryActivity;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.PushActivity;
import com.ixtevex.android.tv.ui.activity.ServiceActivity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.ixtevex.android.tv.ui.custom.CustomEditText;
import com.obsez.android.lib.filechooser.permissions.PermissionActivity;
import com.tqkj.app.tv.R;

import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;

import app.ui.dialog.CancelDialogHolder;
import app.ui.dialog.SubtitleSizeDialog;
import app.ui.dialog.CrashDialogHolder;
import app.ui.dialog.X5CoreDialog;
import app.ui.dialog.HomeNoticeDialog;
import app.ui.dialog.InputDialogHolder;
import app.ui.dialog.LoginDialogHolder;
import app.ui.dialog.PlaylistNameHolder;
import app.ui.dialog.RegisterCallback;
import app.ui.dialog.SubtitleRequest;
import app.ui.dialog.SubtitleDialog;
import app.ui.dialog.UrlInputHolder;

import action.ActionHolder;
import alert.AlertDialogBuilder;
import widget.PasswordToggle;
import app.callback.ConfirmDialogListener;
import app.callbacks.MultiCallback;
import app.proxy.ProxyServer;
import app.core.UpdateChecker;
import presenter.TypePresenter;
import utils.ToastUtils;
import util.UrlCodec;
import chooser.FileChooserConfig;
import chooser.PermissionCallback;
import files.SubtitleFilter;
import files.SubtitleFiles;

import java.util.Objects;

import java.io.File;

/**
 * @Description 点击事件分发类，按 action 把点击交给对应的目标对象处理
 */
public final class ClickActionListener implements View.OnClickListener {

    //! 点击事件类型
    public final int action;
    //! 处理点击的目标对象
    public final Object target;

    /**
     * The action and target pair is fixed for the listener's lifetime, so a view that needs
     * another handler needs a new listener.
     */
    public ClickActionListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
        case 0: {
            androidx.media3.ui.PlayerControls.toggleFullScreen((androidx.media3.ui.PlayerControls) target);
            break;
        }
        case 1: {
            // The target here is the text track adapter, and its controls field gives access to
            // the player and the settings window.
            androidx.media3.ui.PlayerControls pcv = ((androidx.media3.ui.PlayerControls.TextTrackSelectionAdapter) target).controls;
            // Only when this check passes are the text track overrides cleared, the text selection
            // reset and the settings window dismissed. Otherwise the click does nothing.
            if (pcv.player != null && pcv.player.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                TrackSelectionParameters currentParameters = pcv.player.getTrackSelectionParameters();
                // Clearing text overrides drops any manual subtitle choice, and ignoring every
                // selection flag except forced leaves automatic text selection with forced tracks
                // only.
                pcv.player.setTrackSelectionParameters(
                        currentParameters
                                .buildUpon()
                                .clearOverridesOfType(C.TRACK_TYPE_TEXT)
                                .setIgnoredTextSelectionFlags(~C.SELECTION_FLAG_FORCED)
                                .build());
                pcv.settingsWindow.dismiss();
            }
            break;
        }
        case 2: {
            TypePresenter.handleClick((TypePresenter) target, view);
            break;
        }
        case 3: {
            // 密码图标
            PasswordToggle ptg = (PasswordToggle) target;
            if (ptg.editText != null) {
                // getSelectionEnd returns -1 when there is no selection, which is why the caret is
                // restored only for a position of zero or more.
                int cursor = ptg.editText.getSelectionEnd(); // 获取光标位置
                // Masked text becomes plain and anything else becomes masked, so each click flips
                // visibility; refreshIcon then updates the icon to match.
                if (ptg.editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
                    ptg.editText.setTransformationMethod(null);
                } else {
                    ptg.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                if (cursor >= 0) {
                    ptg.editText.setSelection(cursor);
                }
                ptg.refreshIcon();
            }
            break;
        }
        case 4: {
            // 取消更新
            UpdateChecker mChecker = (UpdateChecker) target;
            // Only a forceUpdate value of exactly 1 blocks cancelling. Any other value stores
            // update=false in the preferences and closes the dialog.
            if (mChecker.forceUpdate == 1) {
                ToastUtils.show("此版本为强制更新,不可取消");
            } else {
                Prefers.put("update", Boolean.FALSE);
                // Any exception from dismiss is swallowed, so the stored preference stays and the
                // click never crashes here.
                try {
                    if (mChecker.dialog != null) {
                        mChecker.dialog.dismiss();
                    }
                } catch (Exception e) {
                    // nothing to do
                }
            }
            break;
        }
        case 5: {
            // 重启应用
            CrashActivity cAc = (CrashActivity) target;
            CrashActivity.cleanUp(0);
            CrashActivity.cleanUp(1);
            // requireNonNull makes a missing crash config fail with NullPointerException instead
            // of restarting without one.
            CaocConfig config = CustomActivityOnCrash.getConfigFromIntent(cAc.getIntent());
            Objects.requireNonNull(config);
            CustomActivityOnCrash.restartApplication(cAc, config);
            break;
        }
        case 6: {
            // 删除记录
            HistoryActivity hAc = (HistoryActivity) target;
            // In normal mode the first click turns on delete mode. A click while delete mode is on
            // asks for confirmation, which ConfirmDialogListener handles with code 0. With an
            // empty list the delete button is hidden instead.
            if (hAc.adapter.deleteMode) {
                AlertDialogBuilder builder = new AlertDialogBuilder(hAc);
                builder.setTitle(R.string.dialog_delete_record);
                builder.setMessage(R.string.dialog_delete_history);
                builder.addCancelButton().addConfirmButton(new ConfirmDialogListener(hAc, 0)).show();
            } else {
                if (hAc.adapter.items.size() > 0) {
                    hAc.adapter.setDeleteMode(true);
                } else {
                    hAc.binding.delete.setVisibility(View.GONE);
                }
            }
            break;
        }
        case 7: {
            // 打开网页
            PushActivity pAc = (PushActivity) target;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The tab value defaults to 2 when the activity's intent carries no "tab" extra.
            intent.setData(Uri.parse(ProxyServer.Loader.INSTANCE.buildTabUrl(pAc.getIntent().getIntExtra("tab", 2))));
            pAc.startActivity(intent);
            break;
        }
        case 8: {
            // 播放剪贴板内容
            PushActivity pAc = (PushActivity) target;
            ClipboardManager cm = (ClipboardManager) App.get().getSystemService(Context.CLIPBOARD_SERVICE);
            CharSequence text = cm.getText();
            // A null or empty clipboard ends the click with nothing played.
            if (TextUtils.isEmpty(text)) {
                break;
            }
            String url = UrlCodec.decode(text.toString());
            // The decoded clipboard text fills both string slots after the push_agent key, and all
            // three flags are false.
            VideoActivity.start(pAc, "push_agent", url, url, null, null, false, false, false);
            break;
        }
        case 9: {
            // 通知关闭
            HomeNoticeDialog hnd = (HomeNoticeDialog) target;
            hnd.dialog.dismiss();
            break;
        }
        case 10: {
            // 注册
            LoginDialogHolder ldh = (LoginDialogHolder) target;
            String usr = ldh.binding.usernameInput.getText().toString();
            String pwd = ldh.binding.passwordInput.getText().toString();
            // The username needs at least 5 characters and the password at least 6. Valid input is
            // sent as one string, so alice and secret1 become alice|secret1.
            if (usr.length() >= 5 && pwd.length() >= 6) {
                pwd = usr + "|" + pwd;
                new AdmUtils().register(pwd, new RegisterCallback(ldh));
            } else {
                ToastUtils.show("账号/密码不能小于6位");
            }
            break;
        }
        case 11: {
            // 退出应用
            CrashDialogHolder cdh = (CrashDialogHolder) target;
            cdh.activity.finish();
            cdh.dialog.dismiss();
            break;
        }
        case 12: {
            // 输入
            InputDialogHolder dialog = (InputDialogHolder) target;
            String text = ((TextInputEditText) dialog.binding.input).getText().toString().trim();
            // Blank or whitespace-only input is not reported, but the dialog closes either way.
            if (text.length() > 0) {
                dialog.callback.onInput(text);
            }
            dialog.dismissDialog();
            break;
        }
        case 13: {
            // 名称确认
            PlaylistNameHolder pdh = (PlaylistNameHolder) target;
            String name = pdh.binding.nameInput.getText().toString().trim();
            // The trimmed name is passed on even when empty, and the dialog closes after the
            // callback returns.
            pdh.callback.onName(name);
            pdh.dialog.dismiss();
            break;
        }
        case 14: {
            // 关闭对话框
            CancelDialogHolder dialog = (CancelDialogHolder) target;
            dialog.dialog.dismiss();
            break;
        }
        case 15: {
            // 确认
            SubtitleSizeDialog dialog = (SubtitleSizeDialog) target;
            // The chosen item is reported before the dialog closes.
            dialog.callback.onConfirm(dialog.item);
            dialog.dialog.dismiss();
            break;
        }
        case 16: {
            // 字幕选择
            SubtitleDialog dialog = (SubtitleDialog) target;
            // With a listener set, it must be a VideoActivity, and an in-app file chooser is
            // built. Without one, the system document picker is used instead.
            if (dialog.listener != null) {
                VideoActivity activity = (VideoActivity) dialog.listener;
                SubtitleRequest request = new SubtitleRequest();
                request.callback = activity.subtitleCallback;
                request.dialog = dialog;
                FileChooserConfig chooser = new FileChooserConfig(activity);
                request.chooser = chooser;
                String[] extensions = {"srt", "ass", "scc", "stl", "ttml"};
                chooser.folderMode = false;
                // Only files with these five subtitle extensions pass the filter.
                chooser.filter = new SubtitleFilter(extensions);
                // The start folder is the download path when there is one, else the subtitle root
                // path. A non-folder is replaced by its parent, and a null parent falls back to
                // the root path again.
                String path = Path.downloadPath();
                if (path != null) {
                    chooser.currentDir = new File(path);
                } else {
                    chooser.currentDir = new File(SubtitleFiles.rootPath(chooser.context, false));
                }
                if (!chooser.currentDir.isDirectory()) {
                    chooser.currentDir = chooser.currentDir.getParentFile();
                }
                if (chooser.currentDir == null) {
                    chooser.currentDir = new File(SubtitleFiles.rootPath(chooser.context, false));
                }
                FileChooserConfig config = request.chooser;
                // MultiCallback with code 15 receives the picked file together with the request,
                // which carries the subtitle callback and the dialog.
                config.listener = new MultiCallback(15, request);
                config.build();
                // build is run a second time only if the first run left the dialog or adapter
                // unset.
                if (config.dialog == null || config.adapter == null) {
                    config.build();
                }
                // Below SDK 23 the chooser is shown directly. From 23 on, read-storage permission
                // is asked through PermissionActivity, and the callback is registered under a
                // random request code from 0 to 1023 so the permission result can find it.
                int sdk = Build.VERSION.SDK_INT;
                if (sdk < 23) {
                    config.show();
                } else {
                    if (config.permissionCallback == null) {
                        config.permissionCallback = new PermissionCallback(config);
                    }
                    String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
                    Context context = config.context;
                    PermissionCallback callback = config.permissionCallback;
                    if (sdk >= 23) {
                        int requestCode = com.obsez.android.lib.filechooser.permissions.PermissionsUtil.random.nextInt(1024);
                        com.obsez.android.lib.filechooser.permissions.PermissionsUtil.permissionListeners.put(requestCode, callback);
                        context.startActivity(new Intent(context, PermissionActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                                .putExtra("PERMISSIONS", permissions).putExtra("REQUEST_CODE", requestCode));
                    } else if (callback != null) {
                        callback.onPermissionGranted(permissions);
                    }
                }
            } else {
                String[] types = {"application/x-subrip",
                        "text/x-ssa",
                        "text/vtt",
                        "application/ttml+xml",
                        "text/*",
                        "application/octet-stream"};
                PackageManager pm = App.get().getPackageManager();
                Intent intent;
                // TVs and Fire TV devices use GET_CONTENT. Other devices try OPEN_DOCUMENT,
                // falling back to GET_CONTENT when no app handles it, or below SDK 30 on devices
                // with no touchscreen, with HDMI-CEC, or made by zidoo.
                if (Configuration.UI_MODE_TYPE_TELEVISION == ((UiModeManager) App.get().getSystemService(Context.UI_MODE_SERVICE)).getCurrentModeType()|| pm.hasSystemFeature("amazon.hardware.fire_tv")) {
                    intent = new Intent(Intent.ACTION_GET_CONTENT);
                } else {
                    intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("video/*");
                    if (intent.resolveActivity(App.get().getPackageManager()) == null) {
                        intent = new Intent(Intent.ACTION_GET_CONTENT);
                    } else if (Build.VERSION.SDK_INT < 30) {
                        if (!pm.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN) || pm.hasSystemFeature("android.hardware.hdmi.cec") || Build.MANUFACTURER.equalsIgnoreCase("zidoo"))
                            intent = new Intent(Intent.ACTION_GET_CONTENT);
                    }
                }
                intent = new Intent(intent.getAction());
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
                // If no app can handle the intent nothing opens, but the dialog still closes
                // below; results come back under request code 9999.
                if (intent.resolveActivity(App.get().getPackageManager()) != null) {
                    dialog.startActivityForResult(Intent.createChooser(intent, ""), 9999, null);
                }
            }
            // The subtitle dialog closes in both branches, right after the chooser or picker is
            // started.
            dialog.dismiss();
            break;
        }
        case 17: {
            // Url 输入
            UrlInputHolder dialog = (UrlInputHolder) target;
            String url = ((CustomEditText) dialog.binding.urlInput).getText().toString().trim();
            // The trimmed URL is passed on even when empty.
            dialog.callback.onUrl(url);
            dialog.dialog.dismiss();
            break;
        }
        case 18: {
            // 关闭对话框
            X5CoreDialog dialog = (X5CoreDialog) target;
            // As in the update case, any exception from dismiss is swallowed.
            try {
                if (dialog.dialog != null) {
                    dialog.dialog.dismiss();
                }
            } catch (Exception e) {
                // nothing to do
            }
            break;
        }
        default: {
            ((ActionHolder) target).owner.onAction();
            break;
        }
        }
    }
}
