/*
 * Shows a list dialog of six home destinations and turns the chosen index into an activity launch.
 * The constructor builds the AlertDialog once, with a callback that forwards the item index to
 * open, and show only displays it. HomeFragment also calls open directly with a function id,
 * without showing the dialog.
 */
package dialog;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.ixtevex.android.tv.ui.activity.HistoryActivity;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.KeepActivity;
import com.ixtevex.android.tv.ui.activity.LiveActivity;
import com.ixtevex.android.tv.ui.activity.PushActivity;
import com.ixtevex.android.tv.ui.activity.SearchActivity;
import com.ixtevex.android.tv.ui.activity.SettingNavActivity;

public final class HomeNavDialog {

    public final HomeActivity activity;
    public final AlertDialog dialog;

    public HomeNavDialog(HomeActivity activity) {
        this.activity = activity;
        String[] items = {"直播", "历史", "搜索", "推送", "收藏", "设置"};
        dialog = new AlertDialog.Builder(activity).setItems(items, (d, which) -> open(which)).create();
    }

    /**
     * Indexes follow the order of the items array. Any value outside 0 to 4, such as 5 or -1,
     * falls to the final else and opens SettingNavActivity.
     */
    public void open(int which) {
        if (which == 0) LiveActivity.start(activity);
        else if (which == 1) HistoryActivity.start(activity);
        else if (which == 2) activity.startActivity(new Intent(activity, SearchActivity.class));
        else if (which == 3) PushActivity.start(activity, 2);
        else if (which == 4) KeepActivity.start(activity);
        else activity.startActivity(new Intent(activity, SettingNavActivity.class));
    }

    public void show() {
        dialog.show();
    }
}
