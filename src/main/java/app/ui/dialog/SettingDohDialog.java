/*
 * Lists the DoH entries of the current VOD config in a RecyclerView inside a dialog. The adapter
 * is given this dialog. The activity, which must implement Callback or the constructor throws, is
 * kept as owner for setDoh.
 */
package app.ui.dialog;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.ralmelia.bean.Doh;
import com.ixtevex.android.tv.api.config.VodConfig;

import adapters.DohAdapter;
import alert.AlertDialogBuilder;
import databinding.DialogListBinding;

public final class SettingDohDialog {

    public interface Callback {
        void setDoh(Doh doh);
    }

    public final Callback owner;
    public final DohAdapter adapter = new DohAdapter(this);
    public final DialogListBinding binding;
    public final AlertDialog dialog;

    public SettingDohDialog(Activity activity) {
        this.owner = (Callback) activity;
        this.binding = DialogListBinding.inflate(LayoutInflater.from(activity));
        binding.recycler.setLayoutManager(new LinearLayoutManager(activity));
        binding.recycler.setAdapter(adapter);
        this.dialog = new AlertDialogBuilder(activity).setView(binding.recycler).create();
    }

    public void show() {
        // items is the adapter's own list, changed directly, so the full notify on the next line
        // is needed for the rows to appear.
        adapter.items.addAll(VodConfig.get().getDoh());
        adapter.notifyDataSetChanged();
        // The DialogRunnable is posted to the recycler rather than run inline, so it runs only
        // after this method and dialog.show() have returned.
        binding.recycler.post(new DialogRunnable(4, this));
        dialog.show();
    }
}
