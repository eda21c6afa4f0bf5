/*
 * initView wires the collect row and a one-page pager. It then observes the SiteViewModel result
 * before asking for page 1 of the keyword on the home site. The answer arrives on the main thread
 * and goes to TaskDispatcher 14, which is handed this activity with its public adapter, binding
 * and viewModel.
 */
package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.Presenter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.ixtevex.android.tv.api.config.VodConfig;
import com.ixtevex.android.tv.bean.Collect;
import com.ixtevex.android.tv.model.SiteViewModel;
import com.ixtevex.android.tv.ui.custom.CustomViewPager;

import app.ui.fragment.CollectResultFragment;
import base.BaseActivity;
import input.compat.TaskDispatcher;

/**
 * Search results: the keyword is searched on the home site; each answer (TaskDispatcher 14) adds its
 * videos to the result page and a row to the collect list. Later pages are the page's own.
 */
public class CollectActivity extends BaseActivity {

    public Binding binding;
    public ArrayObjectAdapter adapter;
    public SiteViewModel viewModel;

    public static void start(Activity activity, String keyword, boolean push) {
        Intent intent = new Intent(activity, CollectActivity.class).putExtra("keyword", keyword);
        // With push, an instance already in the stack is brought forward and the activities above
        // it are cleared, instead of stacking a second search.
        if (push) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public String getKeyword() {
        // Read from the current intent on each call. Returns null when the screen was started
        // without a keyword.
        return getIntent().getStringExtra("keyword");
    }

    @Override
    protected ViewBinding getBinding() {
        return binding = new Binding(this);
    }

    @Override
    protected void initView() {
        binding.collect.setAdapter(new ItemBridgeAdapter(adapter = new ArrayObjectAdapter(new CollectPresenter())));
        // One fixed page. Each creation builds a fresh CollectResultFragment for the current
        // keyword, and only the fragment on screen is resumed.
        binding.pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return CollectResultFragment.newInstance(getKeyword());
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
        viewModel = new ViewModelProvider(this).get(SiteViewModel.class);
        // Observing ties delivery to this activity's lifecycle, so answers stop arriving once it
        // is destroyed.
        viewModel.result.observe(this, new TaskDispatcher(14, this));
        // Always requests page "1" of the home site; later pages are not requested here.
        viewModel.searchContent(VodConfig.get().getHome(), getKeyword(), "1");
    }

    public static final class Binding implements ViewBinding {
        public final LinearLayout root;
        public final HorizontalGridView collect;
        public final CustomViewPager pager;

        Binding(Activity activity) {
            root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.addView(collect = new HorizontalGridView(activity));
            // The row takes its own height, and the pager below takes the rest.
            collect.setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            root.addView(pager = new CustomViewPager(activity, null), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Fragment pager adapters place pages into their container by id, so the pager needs
            // one.
            pager.setId(View.generateViewId());
        }

        @Override
        public View getRoot() {
            return root;
        }
    }

    static final class CollectPresenter extends Presenter {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent) {
            TextView view = new TextView(parent.getContext());
            // Focusable so the D-pad can reach each row.
            view.setFocusable(true);
            return new ViewHolder(view);
        }

        /**
         * Each item must be a Collect. The text is the home site's name followed by its video
         * count, so 12 videos give "Name (12)".
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, Object item) {
            ((TextView) holder.view).setText(VodConfig.get().getHome().getName() + " (" + ((Collect) item).getList().size() + ")");
        }

        /**
         * Nothing to release, since the row holds only text.
         */
        @Override
        public void onUnbindViewHolder(ViewHolder holder) {
        }
    }
}
