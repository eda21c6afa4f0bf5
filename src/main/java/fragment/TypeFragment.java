/*
 * Shows one category of a site as a paged grid of videos. newInstance stores the site key, type
 * id, style, starting filter values and a folder flag. onCreateView builds filter rows from the
 * stored filter_<key>_<typeId> preference and the video adapter, then observes the view model's
 * result through a TaskDispatcher. Each refresh clears the grid and requests page 1 for getTypeId.
 * Opening a folder pushes a Page; goBack pops one.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.SinglePresenterSelector;
import androidx.lifecycle.ViewModelProvider;

import com.github.ralmelia.utils.Prefers;
import com.ixtevex.android.tv.bean.Filter;
import com.ixtevex.android.tv.bean.Page;
import com.ixtevex.android.tv.bean.Result;
import com.ixtevex.android.tv.bean.Style;
import com.ixtevex.android.tv.bean.Vod;
import com.ixtevex.android.tv.model.SiteViewModel;
import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.ixtevex.android.tv.ui.custom.CustomVerticalGridView;

import input.compat.TaskDispatcher;
import lambdas.FilterCallback;
import presenters.ValuePresenter;
import util.Lists;
import vodpresenters.VodGridPresenter;
import vodpresenters.VodListPresenter;
import vodpresenters.VodPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One category page of the home site: its videos, paged, with an optional filter and a stack of
 * opened folders.
 */
public class TypeFragment extends Fragment implements VodPresenter.Listener {

    public static int code;
    public Bundle args;
    public Binding binding;
    public ArrayObjectAdapter adapter;
    public SiteViewModel viewModel;
    /**
     * Page counter and more-results flag; refresh resets them to 1 and true.
     */
    public final Paging paging = new Paging();
    /**
     * Opened folders: onItemClick appends and goBack removes the last. Each entry keeps the folder
     * id, a style and the clicked item's position.
     */
    public final List<Page> pages = new ArrayList<>();
    /**
     * Filter key-to-value map sent with every categoryContent request, seeded from the extend
     * argument.
     */
    public HashMap<String, String> filters = new HashMap<>();
    /**
     * The Page goBack last removed from pages, kept after the pop.
     */
    public Page pendingPage;
    public boolean skipFocus;
    /**
     * Sent with every request, and it also shows or hides the filter rows. It stays false until
     * setFilter is called.
     */
    public boolean filter;

    /**
     * Everything goes into the arguments Bundle, so the values survive the system recreating the
     * fragment.
     */
    public static TypeFragment newInstance(String key, String typeId, Style style, HashMap<String, String> extend, boolean folder) {
        Bundle args = new Bundle();
        args.putString("key", key);
        args.putString("typeId", typeId);
        args.putParcelable("style", style);
        args.putSerializable("extend", extend);
        args.putBoolean("folder", folder);
        TypeFragment fragment = new TypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        args = requireArguments();
        // Unchecked cast; a missing extend leaves filters empty.
        HashMap<String, String> extend = (HashMap<String, String>) args.getSerializable("extend");
        if (extend != null) filters.putAll(extend);
        binding = new Binding(inflater.getContext());
        // Filters as the home load stored them for this site and type, one row each.
        for (Filter item : Filter.arrayFrom(Prefers.getString("filter_" + args.getString("key") + "_" + args.getString("typeId")))) {
            ArrayObjectAdapter values = new ArrayObjectAdapter();
            // Each value row gets its own FilterCallback bound to this page and that row's
            // adapter, and its presenter receives the filter's key.
            values.setPresenterSelector(new SinglePresenterSelector(new ValuePresenter(new FilterCallback(this, values), item.getKey())));
            values.addAll(0, item.getValue());
            HorizontalGridView row = new HorizontalGridView(inflater.getContext());
            // Each filter row wraps its content height, so it is only as tall as its values.
            row.setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            row.setAdapter(new ItemBridgeAdapter(values));
            binding.filter.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The grid starts with the default VodPresenter; addVideos with a Style swaps the
        // presenter later.
        binding.recycler.setAdapter(new ItemBridgeAdapter(adapter = new ArrayObjectAdapter(new VodPresenter(this))));
        viewModel = new ViewModelProvider(this).get(SiteViewModel.class);
        // Observation is tied to the view lifecycle, so results stop arriving once the view is
        // destroyed. TaskDispatcher receives each one with code 17 and this fragment.
        viewModel.result.observe(getViewLifecycleOwner(), new TaskDispatcher(17, this));
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The first load runs only once the view exists, because refresh needs the adapter and the
        // progress bar.
        refresh();
    }

    public String getTypeId() {
        // With no folder open, this is the argument's type id. Otherwise it is the vod id of the
        // Page picked by Lists.fromEnd(pages, 1).
        return pages.isEmpty() ? args.getString("typeId") : Lists.fromEnd(pages, 1).getVodId();
    }

    public void fetch(String typeId, String page) {
        // Shown here; nothing in this class hides it again.
        binding.progress.setVisibility(View.VISIBLE);
        // Each request carries the site key plus the current filter flag and map, so a filter
        // change applies on the next fetch.
        viewModel.categoryContent(args.getString("key"), typeId, page, filter, filters);
    }

    public void refresh() {
        // The grid is cleared and paging reset before page 1 is requested, so the new results fill
        // an empty list.
        adapter.clear();
        paging.page = 1;
        paging.hasMore = true;
        fetch(getTypeId(), "1");
    }

    public void reload() {
        refresh();
    }

    public void goBack() {
        // Removes the last opened folder. With no folder open, remove(-1) throws
        // IndexOutOfBoundsException, so pages must not be empty.
        pendingPage = pages.remove(pages.size() - 1);
        // getTypeId now reads the remaining folders, or the argument type id when none are left,
        // so this loads the parent level.
        refresh();
    }

    public void setFilter(boolean filter) {
        this.filter = filter;
        binding.filter.setVisibility(filter ? View.VISIBLE : View.GONE);
    }

    public void addVideos(List<Vod> list) {
        // Appends after the current items, so later pages extend the list.
        adapter.addAll(adapter.size(), list);
    }

    public void addVideos(List<Vod> list, Style style) {
        // List style shows one column and any other style five. The presenter is replaced to match
        // before the items are added.
        binding.recycler.setNumColumns(style.isList() ? 1 : 5);
        adapter.setPresenterSelector(new SinglePresenterSelector(style.isList() ? new VodListPresenter(this) : new VodGridPresenter(this)));
        addVideos(list);
    }

    @Override
    public void onItemClick(Vod item) {
        // A folder opens in place, in the style shown so far; Back returns to its position.
        if (item.isFolder()) {
            // The style is read before the add, so at top level it comes from the arguments.
            // indexOf returns -1 if the item is not in the adapter.
            pages.add(new Page(item.getVodId(), pages.isEmpty() ? args.getParcelable("style") : Lists.fromEnd(pages, 1).getStyle(), adapter.indexOf(item)));
            refresh();
            return;
        }
        // A playable item opens VideoActivity with this page's site key, not the home site's.
        VideoActivity.start(requireActivity(), args.getString("key"), item.getVodId(), item.getVodName(), item.getVodPic(), null, false, false, false);
    }

    /**
     * update only sets hasMore; nothing here advances page.
     */
    public static final class Paging {

        public int page = 1;
        public boolean hasMore = true;

        public void update(Result result) {
            // Only an empty list ends paging: a page of 3 items still leaves hasMore true.
            hasMore = !result.getList().isEmpty();
        }
    }

    /**
     * Built in code: a vertical column with the filter rows above the video grid, and a
     * ProgressBar centred over it in the FrameLayout.
     */
    public static final class Binding {

        public final FrameLayout root;
        public final LinearLayout filter;
        public final CustomVerticalGridView recycler;
        public final ProgressBar progress;

        Binding(android.content.Context context) {
            root = new FrameLayout(context);
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.addView(filter = new LinearLayout(context));
            filter.setOrientation(LinearLayout.VERTICAL);
            // Hidden until setFilter(true).
            filter.setVisibility(View.GONE);
            column.addView(recycler = new CustomVerticalGridView(context, null), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            root.addView(column);
            root.addView(progress = new ProgressBar(context), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        }
    }
}
