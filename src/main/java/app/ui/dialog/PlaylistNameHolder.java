/*
 * Builds a one-field name dialog from the shared dialog_input layout, wrapped in the
 * SettingChoiceDialog.Views holder. The activity passed in must implement Callback, or the cast in
 * the constructor throws ClassCastException. show() hides the URL field, pre-fills the name from
 * the "ua" preference, and gives confirm and cancel listener objects that receive this holder.
 */
package app.ui.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.github.ralmelia.utils.Prefers;
import com.tqkj.app.tv.R;

import alert.AlertDialogBuilder;
import app.player.ui.ActionClickListener;
import app.player.ui.ClickActionListener;

public final class PlaylistNameHolder {

    public interface Callback {
        void onName(String name);
    }

    public final Callback callback;
    public final SettingChoiceDialog.Views binding;
    public final AlertDialog dialog;

    public PlaylistNameHolder(Activity activity) {
        this.callback = (Callback) activity;
        this.binding = new SettingChoiceDialog.Views(LayoutInflater.from(activity).inflate(R.layout.dialog_input, null, false));
        this.dialog = new AlertDialogBuilder(activity).setView(binding.root).create();
    }

    public void show() {
        // Only the name field is used here, so the URL field is removed from the layout rather
        // than left empty.
        binding.urlInput.setVisibility(View.GONE);
        binding.nameInput.setText(Prefers.getString("ua"));
        binding.confirm.setOnClickListener(new ClickActionListener(13, this));
        binding.cancel.setOnClickListener(new ActionClickListener(16, this));
        dialog.show();
    }
}
