/*
 * Shows a hint on the navigation settings screen only while its view holds focus: index 0 drives
 * the primary hint, and any other index the secondary one. Losing focus sets the hint to GONE, so
 * it takes no layout space.
 */
package app.callback;

import android.view.View;

import com.ixtevex.android.tv.ui.activity.SettingNavActivity;

public final class SettingNavFocusListener implements View.OnFocusChangeListener {


    public final int index;

    public final SettingNavActivity activity;

    public SettingNavFocusListener(SettingNavActivity settingNavActivity, int index) {
        this.index = index;
        this.activity = settingNavActivity;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(final View view, final boolean hasFocus) {
        switch (this.index) {
            case 0:
                this.activity.binding.primaryHint.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                return;
            default:
                this.activity.binding.secondaryHint.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                return;
        }
    }
}
