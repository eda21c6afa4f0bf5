/*
 * The starting intent carries url and title. initView builds the LivePlayer, shows the title,
 * starts playback and starts both timed cycles. Each tap on the video shows the panel again and
 * restarts its hide countdown. onDestroy stops both cycles before it releases the player.
 */
package com.ixtevex.android.tv.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;
import android.view.View;

import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.ixtevex.android.tv.App;
import com.tqkj.app.tv.R;

import app.callback.ActivityLongClickListener;
import app.callback.CastTask;
import app.databinding.CastBinding;
import app.player.LivePlayer;
import base.BaseActivity;

/**
 * Plays a cast media URL. The panel hides 5 s after it shows (CastTask 0) and its position refreshes
 * every second (CastTask 1); a long press on the video shows the player detail.
 */
public class CastActivity extends BaseActivity {

    public Binding binding;
    public LivePlayer player;
    /**
     * Both tasks are built with this activity and are removed in onDestroy.
     */
    private final Runnable hideTask = new CastTask(this, 0);
    private final Runnable updateTask = new CastTask(this, 1);

    public static final class Binding implements ViewBinding {

        public final View root;
        public final PlayerView video;
        public final CastBinding control;

        Binding(View root) {
            this.root = root;
            video = root.findViewById(R.id.video);
            control = new CastBinding(root.findViewById(R.id.control));
        }

        @Override
        public View getRoot() {
            return root;
        }
    }

    public static void start(Context context, String url, String title) {
        // NEW_TASK lets a context that is not an activity, such as a service, start this screen.
        context.startActivity(new Intent(context, CastActivity.class).putExtra("url", url).putExtra("title", title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected ViewBinding getBinding() {
        return binding = new Binding(getLayoutInflater().inflate(R.layout.activity_cast, null, false));
    }

    @Override
    protected void initView() {
        player = new LivePlayer(binding.video, 0);
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        // Without a title the url itself is shown. Without a url nothing plays, but the panel
        // still shows.
        binding.control.title.setText(title == null ? url : title);
        if (url != null) player.play(title, url);
        // player must exist before updateUi, which reads its position.
        showUi();
        updateUi();
    }

    @Override
    protected void initEvent() {
        binding.video.setOnClickListener(view -> showUi());
        binding.video.setOnLongClickListener(new ActivityLongClickListener(this, 0));
    }

    public void showUi() {
        binding.control.root.setVisibility(View.VISIBLE);
        // Removing first keeps a single pending hide, so the panel stays visible for 5 s after the
        // latest show.
        App.removeCallbacks(hideTask);
        App.post(hideTask, 5000);
    }

    public void hideUi() {
        binding.control.root.setVisibility(View.GONE);
    }

    public void updateUi() {
        // Milliseconds become seconds, so 125000 ms shows as 02:05.
        long position = player.exo.getCurrentPosition() / 1000;
        // An unknown length is negative (C.TIME_UNSET) and is clamped to 0, so it shows 00:00.
        long duration = Math.max(0, player.exo.getDuration()) / 1000;
        binding.control.position.setText(DateUtils.formatElapsedTime(position) + " / " + DateUtils.formatElapsedTime(duration));
        // Removing before reposting keeps only one refresh queued at a time.
        App.removeCallbacks(updateTask);
        App.post(updateTask, 1000);
    }

    @Override
    protected void onDestroy() {
        // Queued tasks are dropped first so that none runs after the player is released.
        App.removeCallbacks(hideTask);
        App.removeCallbacks(updateTask);
        player.release();
        super.onDestroy();
    }
}
