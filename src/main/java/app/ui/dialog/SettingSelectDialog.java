package app.ui.dialog;

import androidx.appcompat.app.AlertDialog;

import com.ixtevex.android.tv.bean.Config;
import com.ixtevex.android.tv.ui.activity.HomeActivity;

import java.util.List;

public final class SettingSelectDialog {

    public final HomeActivity activity;
    public int type;

    public SettingSelectDialog(HomeActivity activity) {
        this.activity = activity;
    }

    public void show() {
        List<Config> items = Config.getAll(type);
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) names[i] = items.get(i).getDesc();
        new AlertDialog.Builder(activity).setItems(names, (d, which) -> activity.setConfig(items.get(which))).show();
    }
}
