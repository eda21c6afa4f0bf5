/*
 * The binding and dialog are created once in the constructor; show() does the rest on each call.
 * It loads the saved size, sets a sample cue at that size, sets the slider, and wires the slider
 * and OK button. subtitleMode must be set before show(), because it picks the OK listener there.
 */
package app.ui.dialog;

import android.util.TypedValue;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.text.Cue;

import com.github.ralmelia.utils.Prefers;
import com.tqkj.app.tv.R;

import java.util.Collections;

import app.databinding.SubtitleBinding;
import app.player.ui.ActionClickListener;
import app.player.ui.ClickActionListener;

/**
 * Subtitle size dialog: a sample cue follows the slider (SliderListener 1); OK hands the size to the
 * activity (ActionClickListener 18). In subtitleMode OK confirms the item instead (ClickActionListener 15).
 * The activity must implement Callback.
 */
public final class SubtitleSizeDialog {

    public interface Callback {

        void onSizeChanged(int size);

        /**
         * The empty default lets an activity implement only onSizeChanged.
         */
        default void onConfirm(Object item) {
        }
    }

    public final SubtitleBinding binding;
    public final Callback callback;
    public final AlertDialog dialog;
    public Object item;
    public boolean subtitleMode;

    public SubtitleSizeDialog(FragmentActivity activity) {
        callback = (Callback) activity;
        binding = SubtitleBinding.inflate(activity.getLayoutInflater());
        dialog = new AlertDialog.Builder(activity).setTitle(R.string.live_subtitle).setView(binding.getRoot()).create();
    }

    public void show() {
        // The saved size in sp, or 16 when "subtitle" has never been stored.
        int size = Prefers.getInt("subtitle", 16);
        binding.subtitle.setCues(Collections.singletonList(new Cue.Builder().setText(dialog.getContext().getString(R.string.live_sample)).build()));
        binding.subtitle.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        // The saved size is clamped into the slider range, because the Slider rejects values
        // outside valueFrom..valueTo. Example: saved 40 with a range of 10 to 30 sets the slider
        // to 30, while the preview above still uses 40.
        binding.slider.setValue(Math.max(binding.slider.getValueFrom(), Math.min(binding.slider.getValueTo(), size)));
        binding.slider.addOnChangeListener(new SliderListener(1, this));
        binding.positive.setOnClickListener(subtitleMode ? new ClickActionListener(15, this) : new ActionClickListener(18, this));
        dialog.show();
    }
}
