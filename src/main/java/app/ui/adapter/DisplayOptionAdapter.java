/*
 * Option list of display toggles whose check marks come from stored preferences and Setting, with
 * click mode 1 given to each row's click listener.
 */
package app.ui.adapter;

import com.github.ralmelia.utils.Prefers;

import core.Setting;

public class DisplayOptionAdapter extends OptionAdapter {

    public DisplayOptionAdapter() {
        // Passes a null Listener, so listener stays null for this adapter.
        super(null);
    }

    @Override
    protected boolean checked(int position) {
        // Positions 0 to 3 must line up with the order of the labels in items; any other position
        // shows unchecked.
        switch (position) {
            case 0:
                return Prefers.getBoolean("display_time", false);
            case 1:
                return Setting.isDisplaySpeed();
            case 2:
                return Prefers.getBoolean("display_duration", false);
            case 3:
                return Prefers.getBoolean("display_mini_progress", false);
            default:
                return false;
        }
    }

    @Override
    protected int mode() {
        return 1;
    }
}
