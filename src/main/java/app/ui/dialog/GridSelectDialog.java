/*
 * The adapter's check mark follows the stored index; a click stores the new index, writes its
 * label into the settings screen and closes the dialog. Subclasses choose the key, default and
 * array; the public constructor uses the home menu key.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.github.ralmelia.utils.Prefers;
import com.ixtevex.android.tv.ui.activity.SettingCustomActivity;
import com.tqkj.app.tv.R;

import java.util.Arrays;

import alert.AlertDialogBuilder;
import app.ui.adapter.OptionAdapter;
import databinding.DialogListBinding;
import utils.DimenUtils;

/**
 * Picks one entry of a string array and stores its index under a preference key.
 */
public class GridSelectDialog implements OptionAdapter.Listener {

    public final String key;
    public final int def;
    public final TextView label;
    public final DialogListBinding binding;
    public final Dialog dialog;
    /**
     * Reads the preference on each bind, so the check mirrors the stored value.
     */
    public final OptionAdapter adapter = new OptionAdapter(this) {
        @Override
        protected boolean checked(int position) {
            return position == getSelected();
        }
    };

    public GridSelectDialog(SettingCustomActivity activity) {
        this(activity, "home_menu_key", 0, R.array.select_home_menu_key, activity.binding.homeMenuKeyText);
    }

    protected GridSelectDialog(SettingCustomActivity activity, String key, int def, int array, TextView label) {
        this.key = key;
        this.def = def;
        this.label = label;
        this.adapter.items.addAll(Arrays.asList(DimenUtils.getStringArray(array)));
        this.binding = DialogListBinding.inflate(LayoutInflater.from(activity));
        this.dialog = new AlertDialogBuilder(activity).setView(binding.recycler).create();
    }

    public int getSelected() {
        // Returns def when nothing is stored under key yet.
        return Prefers.getInt(key, def);
    }

    @Override
    public void onItemClick(int position) {
        // Stores the position first, so getSelected agrees with it on the next bind.
        Prefers.put(key, position);
        label.setText(adapter.items.get(position));
        dialog.dismiss();
    }
}
