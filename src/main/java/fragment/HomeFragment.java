/*
 * Builds the home page's views in code and fills one leanback list of rows. The function row
 * always stays first. refresh inserts or removes the history row at index 1, and any later rows
 * start at getFixedCount. refresh reads the current config's history and the home_history
 * preference, and onViewCreated runs it once the view exists. Function tiles go to HomeActivity or
 * HomeNavDialog; video clicks open VideoActivity with the home site's key.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;

import com.github.ralmelia.utils.Prefers;
import com.ixtevex.android.tv.api.config.VodConfig;
import com.ixtevex.android.tv.bean.Func;
import com.ixtevex.android.tv.bean.History;
import com.ixtevex.android.tv.bean.Vod;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.ixtevex.android.tv.ui.custom.CustomVerticalGridView;
import com.ixtevex.android.tv.ui.custom.ProgressLayout;

import dialog.HomeNavDialog;
import presenters.FuncPresenter;
import presenters.HistoryPresenter;
import vodpresenters.VodPresenter;

/**
 * Page 0 of the home pager: the detail panel, the function row, the history row and the
 * recommendation row.
 */
public class HomeFragment extends Fragment implements VodPresenter.Listener {

    public Binding binding;
    /**
     * Outer list of rows: the function row at 0, the history row at 1 when shown, and further rows
     * from getRecommendIndex on.
     */
    public ArrayObjectAdapter adapter;
    /**
     * Kept even while its row is removed, so getFixedCount can tell by identity whether row 1 is
     * the history row.
     */
    public ArrayObjectAdapter historyAdapter;
    public HistoryPresenter historyPresenter;
    /**
     * Not created in this class; showMenu dereferences it, so it has to be set before showMenu
     * runs.
     */
    public Menu menu;
    public boolean ready;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new Binding(inflater.getContext());
        adapter = new ArrayObjectAdapter(new ListRowPresenter());
        historyAdapter = new ArrayObjectAdapter(historyPresenter = new HistoryPresenter(this));
        ArrayObjectAdapter funcs = new ArrayObjectAdapter(new FuncPresenter(this));
        // Six function tiles with ids 0 to 5, the id that onFuncClick passes on; id 5 is settings.
        for (int i = 0; i < 6; i++) funcs.add(new Func(i));
        // Added first, so the function row sits at index 0 and the history row can go in at 1.
        adapter.add(new ListRow(funcs));
        binding.recycler.setAdapter(new ItemBridgeAdapter(adapter));
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ready = true;
        refresh();
    }

    public void refresh() {
        // Reloads the history for the current config id on each call. With a null diff callback,
        // setItems replaces the contents without comparing items.
        historyAdapter.setItems(History.get(VodConfig.getCid()), null);
        // The row is shown only when the preference (default true) is on and there is at least one
        // entry.
        boolean show = Prefers.getBoolean("home_history", true) && historyAdapter.size() > 0;
        // The list changes only when the state changes. With 1 fixed row and show true, the
        // history row goes in at 1. With 2 rows and show false, row 1 is dropped. The other two
        // cases leave the list as it is, so repeated calls never add the row twice.
        if (show && getFixedCount() == 1) adapter.add(1, new ListRow(historyAdapter));
        else if (!show && getFixedCount() == 2) adapter.removeItems(1, 1);
    }

    /**
     * The function row, and the history row when shown.
     */
    public int getFixedCount() {
        // Row 1 is checked by adapter identity, not by count. For example, [funcs, history,
        // recommend] gives 2, and [funcs, recommend] gives 1 because row 1's adapter is not
        // historyAdapter. The cast assumes row 1 is a ListRow.
        return adapter.size() > 1 && ((ListRow) adapter.get(1)).getAdapter() == historyAdapter ? 2 : 1;
    }

    /**
     * Returns 1 even when the history row is absent, in which case index 1 holds whatever row
     * follows the function row.
     */
    public int getHistoryIndex() {
        return 1;
    }

    /**
     * The first row after the fixed ones: 2 with history shown, otherwise 1.
     */
    public int getRecommendIndex() {
        return getFixedCount();
    }

    /**
     * Ids 0 to 4 go to HomeNavDialog.open, which uses the same index order as its menu. The new
     * dialog is built only for that mapping and is never shown.
     */
    public void onFuncClick(Func func) {
        // The settings entry (5) opens the settings panel, or the nav dialog (HomeActivity.openSettings).
        if (func.getId() == 5) ((HomeActivity) requireActivity()).openSettings();
        else new HomeNavDialog((HomeActivity) requireActivity()).open(func.getId());
    }

    public void setDetail(String text) {
        binding.detail.setText(text);
    }

    public void showMenu(boolean show) {
        // Keeps the flag and the view's visibility together. GONE means the hidden menu takes no
        // layout space.
        menu.visible = show;
        menu.view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(Vod item) {
        // Opens the item under the key of the current VodConfig's home site, passing null for the
        // extra argument and false for all three flags.
        VideoActivity.start(requireActivity(), VodConfig.get().getHome().getKey(), item.getVodId(), item.getVodName(), item.getVodPic(), null, false, false, false);
    }

    /**
     * Pairs a menu view with the visibility last set through showMenu.
     */
    public static final class Menu {

        public final View view;
        public boolean visible;

        public Menu(View view) {
            this.view = view;
        }
    }

    /**
     * Builds the page without XML. It stacks a vertical column (name, remark and detail text, a
     * focus target, then the row grid) under a full-size progress layout in one FrameLayout.
     */
    public static final class Binding {

        public final FrameLayout root;
        public final TextView name, remark, detail;
        public final View focusView;
        public final CustomVerticalGridView recycler;
        public final ProgressLayout progress;

        Binding(android.content.Context context) {
            root = new FrameLayout(context);
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.addView(name = new TextView(context));
            column.addView(remark = new TextView(context));
            column.addView(detail = new TextView(context));
            detail.setMaxLines(3);
            // A 1 by 1 pixel focusable view, which can hold focus while taking almost no space.
            column.addView(focusView = new View(context), new LinearLayout.LayoutParams(1, 1));
            focusView.setFocusable(true);
            // The grid comes last in the column, so it fills what remains below the views added
            // before it.
            column.addView(recycler = new CustomVerticalGridView(context, null), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            root.addView(column);
            // Added last, so it draws over the column and covers the whole page.
            root.addView(progress = new ProgressLayout(context), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
