/*
 * Builds a menu dialog of focusable text rows in a LinearLayout. "配置" opens a SettingSelectDialog
 * with type 0. "刷新" is added only when the activity is a HomeActivity and calls its
 * onConfigRefresh. "设置" starts SettingNavActivity. Every row closes the menu before its own action
 * runs.
 */
package app.ui.dialog;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.SettingNavActivity;

public final class SettingPanelDialog {

    public final FragmentActivity activity;
    public final Binding binding;
    public final AlertDialog dialog;

    public SettingPanelDialog(FragmentActivity activity) {
        this.activity = activity;
        binding = new Binding(new LinearLayout(activity));
        // Each click builds a new SettingSelectDialog; none is kept between clicks.
        add("配置", v -> {
            SettingSelectDialog select = new SettingSelectDialog(activity);
            select.type = 0;
            select.show();
        });
        if (activity instanceof HomeActivity) add("刷新", v -> ((HomeActivity) activity).onConfigRefresh());
        add("设置", v -> activity.startActivity(new Intent(activity, SettingNavActivity.class)));
        dialog = new AlertDialog.Builder(activity).setView(binding.options).create();
    }

    private void add(String text, View.OnClickListener listener) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setPadding(24, 16, 24, 16);
        view.setFocusable(true);
        // The dialog field is read when a row is clicked, not when add runs. It is set by then,
        // even though the constructor calls add before assigning dialog.
        view.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onClick(v);
        });
        binding.options.addView(view);
    }

    public void show() {
        dialog.show();
    }

    public static final class Binding {

        public final LinearLayout options;

        Binding(LinearLayout options) {
            this.options = options;
            options.setVisibility(View.GONE);
        }
    }
}
