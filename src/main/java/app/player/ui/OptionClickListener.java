/*
 * Handles a click on one adapter row, using the stored adapter and row position. Mode 0 changes
 * playback speed, mode 1 flips one display preference, and any other mode forwards the position to
 * the OptionAdapter's listener. The adapter must be the type its mode casts to.
 */
package app.player.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import core.Setting;
import app.ui.adapter.DisplayOptionAdapter;
import app.ui.adapter.OptionAdapter;

import com.github.ralmelia.utils.Prefers;

/**
 * Click listener for the item at {@code position} of an adapter, dispatching on {@code mode}.
 */
public final class OptionClickListener implements View.OnClickListener {
    public final int mode;
    public final RecyclerView.Adapter adapter;
    /**
     * Fixed when the listener is created, so a row that later moves keeps using its old position
     * until a new listener is set.
     */
    public final int position;

    public OptionClickListener(RecyclerView.Adapter adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                androidx.media3.ui.PlayerControls.PlaybackSpeedAdapter speedAdapter = (androidx.media3.ui.PlayerControls.PlaybackSpeedAdapter) adapter;
                int checkedPos = speedAdapter.selectedIndex;
                androidx.media3.ui.PlayerControls controls = speedAdapter.controls;
                // Picking the speed already selected skips setPlaybackSpeed, but the settings
                // window is still closed.
                if (position != checkedPos) {
                    // position indexes speeds directly, so it must lie within that array.
                    androidx.media3.ui.PlayerControls.setPlaybackSpeed(controls, speedAdapter.speeds[position]);
                }
                controls.settingsWindow.dismiss();
                break;
            case 1:
                DisplayOptionAdapter ap = (DisplayOptionAdapter) adapter;
                if (position == 0) {
                    // Each toggle flips the stored value, reading false when unset; position 1
                    // reads its current value through Setting instead.
                    Prefers.put("display_time", !Prefers.getBoolean("display_time", false));
                } else if (position == 1) {
                    Prefers.put("display_speed", !Setting.isDisplaySpeed());
                } else if (position == 2) {
                    Prefers.put("display_duration", !Prefers.getBoolean("display_duration", false));
                } else if (position == 3) {
                    Prefers.put("display_mini_progress", !Prefers.getBoolean("display_mini_progress", false));
                }
                // Positions beyond 3 change no preference but still refresh the whole item
                // range.
                ap.notifyItemRangeChanged(0, ap.items.size());
                break;
            default:
                OptionAdapter homeAdapter = (OptionAdapter) adapter;
                // Only the position is passed on, not the clicked view.
                homeAdapter.listener.onItemClick(position);
                break;
        }
    }
}
