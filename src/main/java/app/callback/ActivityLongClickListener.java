/*
 * Routes long presses from several screens to one handler. The constructor stores an action code
 * and the hosting activity, and onLongClick casts that activity to the screen type the code
 * expects, so a mismatched pair throws ClassCastException on the first long press. Codes 0 to 3
 * serve the cast, live, custom-settings and player-settings screens, and every other code treats
 * the activity as the user screen.
 */
package app.callback;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import base.BaseActivity;
import app.ui.dialog.SubtitleSizeDialog;
import com.github.ralmelia.utils.Prefers;
import com.ixtevex.android.tv.lvdou.AdmUtils;
import com.ixtevex.android.tv.lvdou.HawkUser;
import com.ixtevex.android.tv.ui.activity.CastActivity;
import com.ixtevex.android.tv.ui.activity.LiveActivity;
import com.ixtevex.android.tv.ui.activity.SettingCustomActivity;
import com.ixtevex.android.tv.ui.activity.SettingPlayerActivity;
import com.ixtevex.android.tv.ui.activity.UserActivity;

public final class ActivityLongClickListener implements View.OnLongClickListener {

    /**
     * Selects the switch branch in onLongClick, and must match the runtime type of activity.
     */
    public final int action;
    public final BaseActivity activity;

    public ActivityLongClickListener(BaseActivity baseActivity, int action) {
        this.action = action;
        this.activity = baseActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.action) {
            case 0:
                CastActivity castActivity = (CastActivity) this.activity;
                castActivity.binding.control.info.setText(castActivity.player.getDetail());
                return true;
            case 1:
                LiveActivity liveActivity = (LiveActivity) this.activity;
                new SubtitleSizeDialog(liveActivity).show();
                liveActivity.hideControl();
                return true;
            case 2:
                SettingCustomActivity customActivity = (SettingCustomActivity) this.activity;
                // The default speed is written first, and only then is the label rebuilt from
                // SettingCustomActivity.getSpeedText.
                Prefers.put("play_speed", 1.0f);
                customActivity.binding.speedText.setText(SettingCustomActivity.getSpeedText());
                return true;
            case 3:
                SettingPlayerActivity playerActivity = (SettingPlayerActivity) this.activity;
                // The system captioning settings open only when the caption preference is on, and
                // either way control falls to the shared return below.
                if (Prefers.getBoolean("caption")) {
                    playerActivity.startActivity(new Intent(Settings.ACTION_CAPTIONING_SETTINGS));
                }
                break;

            default:
                final UserActivity userActivity = (UserActivity) this.activity;
                // A logged-in user is logged out through a LogoutCallback bound to this screen,
                // and anyone else is shown the login view.
                if (HawkUser.checkLogin()) {
                    new AdmUtils().logout(new LogoutCallback(userActivity));
                } else {
                    userActivity.showLogin();
                }
                return true;
        }
        // Only code 3 reaches this line, so the press counts as handled exactly when the caption
        // preference is true.
        return Prefers.getBoolean("caption");
    }
}
