/*
 * Keeps the loaded videos in items and the page state in paging. addVideos appends rows and
 * notifies the adapter. Binding the last row calls nextPage while paging.hasMore is true. nextPage
 * creates the SiteViewModel and its observer once, clears hasMore, and searches the home site for
 * the keyword argument at the next page number. Create the fragment with newInstance, because
 * nextPage reads the keyword through requireArguments and throws if there are no arguments.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevex.android.tv.api.config.VodConfig;
import com.ixtevex.android.tv.bean.Vod;
import com.ixtevex.android.tv.model.SiteViewModel;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.GroupAdapter;
import app.util.Paging;
import input.compat.TaskDispatcher;

/**
 * The videos found; binding the last row asks for the next page (TaskDispatcher 18) while pages have
 * videos. A click opens the video.
 */
public class CollectResultFragment extends Fragment {

    /**
     * page starts at 1, so the first request made by nextPage is for page 2.
     */
    public final Paging paging = new Paging();
    public final List<Vod> items = new ArrayList<>();
    public RecyclerView.Adapter<GroupAdapter.Holder> adapter;
    public SiteViewModel viewModel;

    public static CollectResultFragment newInstance(String keyword) {
        CollectResultFragment fragment = new CollectResultFragment();
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recycler = new RecyclerView(inflater.getContext());
        recycler.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recycler.setAdapter(adapter = new RecyclerView.Adapter<GroupAdapter.Holder>() {
            @NonNull
            @Override
            public GroupAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return GroupAdapter.Holder.create(parent);
            }

            @Override
            public void onBindViewHolder(@NonNull GroupAdapter.Holder holder, int position) {
                Vod vod = items.get(position);
                ((TextView) holder.itemView).setText(vod.getVodName());
                // The home site key is read when the row is clicked, not when it was bound.
                holder.itemView.setOnClickListener(v -> VideoActivity.start(getActivity(), VodConfig.get().getHome().getKey(), vod.getVodId(), vod.getVodName(), vod.getVodPic()));
                // The last row can be bound again by scrolling. hasMore is cleared inside
                // nextPage, so only one request goes out until it is set true again.
                if (position == items.size() - 1 && paging.hasMore) nextPage();
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        return recycler;
    }

    public void addVideos(List<Vod> list) {
        int start = items.size();
        items.addAll(list);
        // New rows are announced at the old end. Example: with 20 items and 10 new ones, positions
        // 20 to 29 are inserted. Before onCreateView the adapter is null, and the stored items
        // show once getItemCount is first read.
        if (adapter != null) adapter.notifyItemRangeInserted(start, list.size());
    }

    private void nextPage() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(SiteViewModel.class);
            // Observed once, with the view's lifecycle, so updates stop when the view is
            // destroyed.
            viewModel.result.observe(getViewLifecycleOwner(), new TaskDispatcher(18, this));
        }
        paging.hasMore = false;
        // The page is pre-incremented, so it always holds the page asked for last.
        viewModel.searchContent(VodConfig.get().getHome(), requireArguments().getString("keyword"), String.valueOf(++paging.page));
    }
}
