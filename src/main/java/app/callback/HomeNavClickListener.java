/*
 * Click handler for the home-screen navigation buttons. One listener class serves several buttons,
 * and the action code given at construction picks which screen the held HomeActivity opens on a
 * click.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import com.ixtevex.android.tv.ui.activity.HistoryActivity;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.LiveActivity;
import com.ixtevex.android.tv.ui.activity.PushActivity;
import com.ixtevex.android.tv.ui.activity.ServiceActivity;

public final class HomeNavClickListener implements View.OnClickListener {
    public final int action;
    public final HomeActivity activity;

    public HomeNavClickListener(HomeActivity homeActivity, int action) {
        this.action = action;
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity homeActivity = this.activity;
        // Action 0 opens ServiceActivity with the "tab" extra set to 2. Action 1 opens history,
        // and 2 opens PushActivity with argument 2. Any other code, negatives included, opens
        // LiveActivity.
        switch (this.action) {
            case 0:
                Intent intent = new Intent(homeActivity, ServiceActivity.class);
                intent.putExtra("tab", 2);
                homeActivity.startActivity(intent);
                return;
            case 1:
                HistoryActivity.start(homeActivity);
                return;
            case 2:
                PushActivity.start(homeActivity, 2);
                return;
            default:
                LiveActivity.start(homeActivity);
                return;
        }
    }
}
