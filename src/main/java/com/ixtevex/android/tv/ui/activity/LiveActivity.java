/*
 * Three fields hold the shared state: channel is what plays, pending is the target of key steps,
 * and currentGroup is the group shown in the channel list. initView posts LiveActionRunnable
 * action 3. loadLive loads the config and then the chosen live's groups, calling itself again
 * after each load, and ends by playing the first channel. setChannel plays a channel and fetches
 * its EPG into epg, whose observer is MultiCallback 0. Key presses move pending and repost
 * switchTask 300 ms later. The timed tasks and the player are released in onDestroy.
 */
package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.VerticalGridView;
import androidx.lifecycle.MutableLiveData;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.github.ralmelia.net.OkHttp;
import com.github.ralmelia.utils.Prefers;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.api.config.LiveConfig;
import com.ixtevex.android.tv.bean.Channel;
import com.ixtevex.android.tv.bean.Epg;
import com.ixtevex.android.tv.bean.Group;
import com.ixtevex.android.tv.bean.Live;
import com.ixtevex.android.tv.lvdou.UiActionRunnable;
import com.ixtevex.android.tv.ui.custom.CustomLiveListView;
import com.tqkj.app.tv.R;

import java.util.List;

import api.ApiCallback;
import app.callback.ActivityLongClickListener;
import app.callback.LiveActionRunnable;
import app.callback.LiveClickListener;
import app.callbacks.MultiCallback;
import app.player.LivePlayer;
import app.ui.dialog.SubtitleSizeDialog;
import app.ui.views.LivePlayerViews;
import base.BaseActivity;
import core.Setting;
import presenters.ChannelPresenter;
import presenters.GroupPresenter;
import utils.DimenUtils;
import utils.ToastUtils;

/**
 * Live TV: the groups and channels of the first live source not marked pass, played through media3.
 * Up/down change channel (across groups when "across" is on), OK shows the lists, menu asks for the mall.
 */
public class LiveActivity extends BaseActivity implements SubtitleSizeDialog.Callback, Player.Listener {

    public static final int REQUEST_CODE = 1002;

    public Binding binding;
    public LivePlayer controller;
    public Live live;
    public Group currentGroup;
    public Channel channel;
    public boolean playing;
    /**
     * Posted from a background thread in setChannel and read by updateEpg.
     */
    public final MutableLiveData<Epg> epg = new MutableLiveData<>();
    private final ArrayObjectAdapter groupAdapter = new ArrayObjectAdapter(new GroupPresenter(this));
    private final ArrayObjectAdapter channelAdapter = new ArrayObjectAdapter(new ChannelPresenter(this));
    /**
     * Reposted on each up or down press, so it runs once, 300 ms after the last press.
     */
    private final Runnable switchTask = new LiveActionRunnable(this, 2);
    private final Runnable hideTask = this::hideControl;
    private Channel pending;
    /**
     * Each flag allows one load. When a load succeeds but still leaves nothing, loadLive stops
     * instead of reloading forever.
     */
    private boolean loaded, fetched;

    public static final class Binding implements ViewBinding {

        public final View root;
        public final PlayerView video;
        public final LinearLayout recycler;
        public final VerticalGridView group;
        public final CustomLiveListView channelList;
        public final LivePlayerViews playerViews;

        Binding(View root) {
            this.root = root;
            video = root.findViewById(R.id.video);
            recycler = root.findViewById(R.id.recycler);
            group = root.findViewById(R.id.group);
            channelList = root.findViewById(R.id.channel);
            playerViews = new LivePlayerViews(root.findViewById(R.id.control));
        }

        @Override
        public View getRoot() {
            return root;
        }
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LiveActivity.class));
    }

    /**
     * A click on the video or the bar: hides what is shown, else opens the lists at the channel playing.
     */
    public static void toggleLists(LiveActivity activity, View view) {
        if (isVisible(activity.binding.recycler)) {
            activity.hideControl();
            return;
        }
        // The lists open with the channel list focused, and the posted UiActionRunnable gets the
        // index of the channel that is playing.
        activity.binding.recycler.setVisibility(View.VISIBLE);
        activity.binding.channelList.requestFocus();
        App.post(new UiActionRunnable(activity, activity.getChannelIndex(), 1));
    }

    @Override
    protected ViewBinding getBinding() {
        return binding = new Binding(getLayoutInflater().inflate(R.layout.activity_live, null, false));
    }

    @Override
    protected void initView() {
        controller = new LivePlayer(binding.video, 0);
        binding.group.setAdapter(new ItemBridgeAdapter(groupAdapter));
        binding.channelList.setAdapter(new ItemBridgeAdapter(channelAdapter));
        // The stored decode value is used as an index into select_decode, so it must lie within
        // that array.
        binding.playerViews.decodeText.setText(DimenUtils.getStringArray(R.array.select_decode)[Setting.getDecode(controller.decodeMode)]);
        // across defaults to on when it was never set; step reads the same key.
        binding.playerViews.acrossButton.setActivated(Prefers.getBoolean("across", true));
        App.post(new LiveActionRunnable(this, 3));
    }

    @Override
    protected void initEvent() {
        // Registers this activity for the player's state and error callbacks below.
        controller.addListener(this);
        epg.observe(this, new MultiCallback(0, this));
        binding.video.setOnClickListener(new LiveClickListener(this, 0));
        binding.video.setOnLongClickListener(new ActivityLongClickListener(this, 1));
        binding.playerViews.decodeText.setOnClickListener(new LiveClickListener(this, 1));
        binding.playerViews.name.setOnClickListener(new LiveClickListener(this, 2));
        binding.playerViews.pauseButton.setOnClickListener(new LiveClickListener(this, 3));
        binding.playerViews.sourceName.setOnClickListener(new LiveClickListener(this, 4));
        binding.playerViews.acrossButton.setOnClickListener(new LiveClickListener(this, 5));
    }

    public void loadLive() {
        List<Live> lives = LiveConfig.get().getLives();
        // success reruns loadLive, so each finished load re-checks everything from the top. error
        // only shows the message and stops.
        ApiCallback callback = new ApiCallback() {
            @Override
            public void success() {
                loadLive();
            }

            @Override
            public void error(String msg) {
                ToastUtils.show(msg);
            }
        };
        // Example: with no lives at first, the config loads; its success calls back here, and the
        // first live not marked pass is picked.
        if (lives.isEmpty() && !loaded) {
            loaded = true;
            LiveConfig.get().init().load(callback);
            return;
        }
        // Cleared so that a live from an earlier pass is not kept when none qualifies now.
        live = null;
        for (Live item : lives) {
            if (!item.isPass()) {
                live = item;
                break;
            }
        }
        // A live whose groups are not fetched yet loads them once, and then this method runs
        // again.
        if (live != null && live.getGroups().isEmpty() && !fetched) {
            fetched = true;
            LiveConfig.load(live, callback);
            return;
        }
        if (live == null || live.getGroups().isEmpty()) {
            ToastUtils.show(R.string.live_empty);
            return;
        }
        groupAdapter.setItems(live.getGroups(), null);
        onGroupClick(live.getGroups().get(0));
        // The channel gets its group attached so that getGroup works for step and the index
        // getters. An empty first group leaves nothing playing.
        if (!currentGroup.getChannel().isEmpty()) setChannel(currentGroup.getChannel().get(0).group(currentGroup));
    }

    public void onGroupClick(Group group) {
        currentGroup = group;
        // Replaces the channel list even when the playing channel belongs to another group.
        channelAdapter.setItems(group.getChannel(), null);
        App.post(new UiActionRunnable(this, group.getPosition(), 1));
    }

    public void selectChannel(int index) {
        binding.channelList.setSelectedPosition(index);
    }

    public void setChannel(Channel item) {
        // pending restarts from the new channel, so key steps count from what is playing.
        channel = pending = item;
        playing = true;
        binding.playerViews.name.setText(item.getName());
        // Cleared so the previous channel's programme is not shown while the new one loads.
        binding.playerViews.epgText.setText("");
        refreshPlayer();
        showControl();
        if (TextUtils.isEmpty(live.getEpg())) return;
        // The channel name replaces {name} in the EPG template, so a template ending in ch={name}
        // with channel News gives ch=News. A failed fetch is only logged and leaves the text
        // empty.
        String url = live.getEpg().replace("{name}", item.getName());
        App.execute(() -> {
            try {
                epg.postValue(App.gson().fromJson(OkHttp.newCall(url).execute().body().string(), Epg.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public void updateEpg() {
        // Needs an EPG value that has already been posted.
        binding.playerViews.epgText.setText(epg.getValue().getTitle());
    }

    public void refreshPlayer() {
        // Only the first url of a channel is played. No channel, or a channel with no urls, plays
        // nothing.
        if (channel == null || channel.getUrls().isEmpty()) return;
        controller.play(live.getName(), channel.getUrls().get(0));
    }

    public void switchChannel() {
        // Compares by reference, so a step that comes back to the playing channel causes no
        // reload.
        if (pending != null && pending != channel) setChannel(pending);
    }

    public int getChannelIndex() {
        // Index inside the channel's own group; 0 before any channel is set.
        return channel == null ? 0 : channel.getGroup().getChannel().indexOf(channel);
    }

    public int getGroupIndex() {
        return channel == null ? 0 : live.getGroups().indexOf(channel.getGroup());
    }

    public void setPlayerState(boolean play) {
        playing = play;
        // Pauses or resumes without dropping the stream; playing is remembered for onRestart.
        controller.exo.setPlayWhenReady(play);
    }

    /**
     * The channel step places from the pending one; past either end of its group it goes on in the
     * next group that has channels when across is on, else wraps within the group.
     */
    private Channel step(int step) {
        List<Group> groups = live.getGroups();
        Group group = pending.getGroup();
        // Worked example with groups A (3 channels), B (empty) and C (2), across on: from A's last
        // channel, +1 gives index 3, skips B and lands on C's first. From C's first, -1 skips B
        // and lands on A's last.
        int index = group.getChannel().indexOf(pending) + step;
        if (index < 0 || index >= group.getChannel().size()) {
            if (Prefers.getBoolean("across", true)) {
                int g = groups.indexOf(group);
                // Adding groups.size() keeps the modulo non-negative for step -1. The loop stops
                // at the latest on pending's own group, which holds pending.
                do group = groups.get(g = (g + step + groups.size()) % groups.size());
                while (group.getChannel().isEmpty());
                index = step > 0 ? 0 : group.getChannel().size() - 1;
            } else {
                // With across off: from the last of 3 channels, +1 gives (3+3)%3 = 0, and from the
                // first, -1 gives (-1+3)%3 = 2.
                index = (index + group.getChannel().size()) % group.getChannel().size();
            }
        }
        return group.getChannel().get(index).group(group);
    }

    public void showControl() {
        binding.playerViews.root.setVisibility(View.VISIBLE);
        // Removing first leaves one pending hide, so the bar stays visible for 5 s after the
        // latest show.
        App.removeCallbacks(hideTask);
        App.post(hideTask, 5000);
    }

    public void hideControl() {
        App.removeCallbacks(hideTask);
        binding.recycler.setVisibility(View.GONE);
        binding.playerViews.root.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean lists = isVisible(binding.recycler);
        // Acts only while the lists are hidden and a channel is set. Up steps -1 and down steps
        // +1, and the target's name is shown before it plays.
        if (!lists && pending != null && (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
            pending = step(keyCode == KeyEvent.KEYCODE_DPAD_UP ? -1 : 1);
            binding.playerViews.name.setText(pending.getName());
            showControl();
            App.removeCallbacks(switchTask);
            App.post(switchTask, 300);
            return true;
        }
        // While the lists are shown, OK and other keys fall through to super so the lists handle
        // them.
        if (!lists && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
            toggleLists(this, binding.video);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            App.post(new LiveActionRunnable(this, 4));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onBackPress() {
        // The first back press closes any overlay, and the next one leaves the screen.
        if (isVisible(binding.recycler) || isVisible(binding.playerViews.root)) hideControl();
        else finish();
    }

    @Override
    public void onSizeChanged(int size) {
        // The dialog's size is applied in sp.
        binding.video.getSubtitleView().setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_ENDED) App.post(new LiveActionRunnable(this, 0));
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // Only shows the error code name; nothing here retries.
        ToastUtils.show(error.getErrorCodeName());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onStop leaves playing unchanged, so only a stream that was playing before the stop
        // resumes.
        if (playing) App.post(new LiveActionRunnable(this, 1));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses the player directly, without touching playing.
        controller.exo.pause();
    }

    @Override
    protected void onDestroy() {
        // Queued tasks are dropped before the player is released so that none runs afterwards.
        App.removeCallbacks(hideTask);
        App.removeCallbacks(switchTask);
        controller.release();
        super.onDestroy();
    }
}
