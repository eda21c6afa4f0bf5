/*
 * Click handler for home screen items, chosen by an action code fixed at construction: 0 opens
 * SearchActivity, 1 KeepActivity.start, 2 UserActivity, and any other value shows a NoticeDialog.
 */
package home;

import android.content.Intent;
import android.view.View;

import app.ui.dialog.NoticeDialog;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.KeepActivity;
import com.ixtevex.android.tv.ui.activity.SearchActivity;
import com.ixtevex.android.tv.ui.activity.UserActivity;

public final class HomeItemClickListener implements View.OnClickListener {

    public final HomeActivity activity;
    public final int action;

    public HomeItemClickListener(HomeActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                activity.startActivity(new Intent(activity, SearchActivity.class));
                return;
            case 1:
                KeepActivity.start(activity);
                return;
            case 2:
                activity.startActivity(new Intent(activity, UserActivity.class));
                return;
            // Any other code, negatives included, lands here, and each click creates a new
            // NoticeDialog.
            default:
                new NoticeDialog(activity).show();
        }
    }
}
