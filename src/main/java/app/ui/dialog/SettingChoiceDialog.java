/*
 * Shows the name and URL input dialog for one of three configs, chosen by type: 0 is the VOD
 * config, 1 is the live config, and any other value is the wallpaper config. The nested Views
 * holder looks up the five dialog_input widgets and is reused by other dialogs. show() stores the
 * current URL in originalUrl and pre-fills both fields only when editing is true. It then wires
 * confirm to a listener object built with this dialog, shows the dialog, and only then asks for
 * the storage write permission. The activity must implement Callback.
 */
package app.ui.dialog;

import android.Manifest;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.ixtevex.android.tv.api.config.LiveConfig;
import com.ixtevex.android.tv.api.config.VodConfig;
import com.ixtevex.android.tv.api.config.WallConfig;
import com.ixtevex.android.tv.bean.Config;
import com.permissionx.guolindev.PermissionX;
import com.tqkj.app.tv.R;

import alert.AlertDialogBuilder;
import app.callbacks.MultiCallback;
import app.player.ui.ActionClickListener;

public final class SettingChoiceDialog {

    public interface Callback {
        void onConfigChosen(Config config);
    }

    public static final class Views {
        public final View root;
        public final EditText nameInput;
        public final EditText urlInput;
        public final View loading;
        public final View confirm;
        public final View cancel;

        /**
         * root must be the inflated dialog_input layout; any id it lacks leaves that field null.
         */
        public Views(View root) {
            this.root = root;
            nameInput = root.findViewById(R.id.nameInput);
            urlInput = root.findViewById(R.id.urlInput);
            loading = root.findViewById(R.id.loading);
            confirm = root.findViewById(R.id.confirm);
            cancel = root.findViewById(R.id.cancel);
        }
    }

    public final FragmentActivity activity;
    public final Callback callback;
    public final Views binding;
    public final AlertDialog dialog;
    public int type;
    public boolean editing;
    public String originalUrl;

    public SettingChoiceDialog(FragmentActivity activity) {
        this.activity = activity;
        // The cast fails at construction if the activity doesn't implement Callback.
        this.callback = (Callback) activity;
        this.binding = new Views(LayoutInflater.from(activity).inflate(R.layout.dialog_input, null, false));
        this.dialog = new AlertDialogBuilder(activity).setView(binding.root).create();
    }

    public void show() {
        // Example: type 2 takes the last branch, and so does a negative value.
        Config config = type == 0 ? VodConfig.get().getConfig() : type == 1 ? LiveConfig.get().getConfig() : WallConfig.get().getConfig();
        // originalUrl is set on every show(), even when editing is false and the fields stay
        // empty.
        originalUrl = config.getUrl();
        if (editing) {
            binding.nameInput.setText(config.getName());
            binding.urlInput.setText(originalUrl);
        }
        binding.confirm.setOnClickListener(new ActionClickListener(14, this));
        binding.cancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        // The permission request starts only after the dialog is shown, and its result goes to a
        // MultiCallback built with this dialog.
        PermissionX.init(activity).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).request(new MultiCallback(12, this));
    }
}
