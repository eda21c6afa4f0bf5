/*
 * Video screen that takes one title from detail loading to playback. initView wires the leanback
 * rows, player and view model; checkVip then logs in or registers, and loadVod asks the site for
 * details, or builds a single flag for a pushed URL. setResult turns the first detail result into
 * flags. setFlags, setFlag and onItemClick then pick the flag and episode saved in history.
 * checkPlay either starts the player on a direct media URL or hands the page to the sniffer web
 * view, whose onParseSuccess starts playback. Playback waits on vipLogin, and history is saved on
 * each play request, on pause and when playing stops.
 */
package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.media3.common.Player;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.github.ralmelia.net.OkHttp;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.api.config.VodConfig;
import com.ixtevex.android.tv.bean.Episode;
import com.ixtevex.android.tv.bean.Flag;
import com.ixtevex.android.tv.bean.History;
import com.ixtevex.android.tv.bean.Result;
import com.ixtevex.android.tv.bean.Site;
import com.ixtevex.android.tv.bean.Sub;
import com.ixtevex.android.tv.bean.Vod;
import com.ixtevex.android.tv.db.AppDatabase;
import com.ixtevex.android.tv.lvdou.AdmUtils;
import com.ixtevex.android.tv.lvdou.DanmuUtil;
import com.ixtevex.android.tv.lvdou.HawkUser;
import com.ixtevex.android.tv.lvdou.Utils;
import com.ixtevex.android.tv.lvdou.bean.AdmUser;
import com.ixtevex.android.tv.model.SiteViewModel;
import com.ixtevex.android.tv.player.Players;
import com.ixtevex.android.tv.player.danmu.Parser;
import com.tqkj.app.tv.R;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.callback.DanmuShowTask;
import app.callback.VideoLoginCallback;
import app.callback.SnifferCallback;
import app.callback.VideoArtworkCallback;
import app.callback.VideoControlClickListener;
import app.callback.VideoCopyLinkListener;
import app.callback.VideoExternalPlayerListener;
import app.callback.VideoFocusTask;
import app.callback.VideoInitTask;
import app.callback.VideoKeyListener;
import app.callback.VideoLayerCallback;
import app.callback.VideoPartLoadCallback;
import app.callback.VideoTask;
import app.callback.VipLoginCallback;
import app.callback.VodLinkSpan;
import app.databinding.VideoBinding;
import app.ui.dialog.SubtitleSizeDialog;
import app.ui.adapter.EpisodeAdapter;
import app.web.SnifferWebView;
import app.player.ui.CaptionStyleCompat;
import base.BaseActivity;
import com.github.ralmelia.utils.Prefers;
import presenters.EpisodePresenter;
import presenters.FlagPresenter;
import presenters.ParsePresenter;
import presenters.PartPresenter;
import presenters.VodResultPresenter;
import uicallbacks.VideoItemListener;
import utils.Clock;
import utils.DimenUtils;
import utils.ToastUtils;

/**
 * The video screen: details and play sources of one video from its site (or a pushed url), its
 * flag/episode/part rows, playback through media3 with the control bar, danmu, sniffing of web play
 * pages, history saved as it plays and the VIP gate.
 */
public class VideoActivity extends BaseActivity implements EpisodePresenter.OnClickListener, SnifferCallback, Player.Listener, SubtitleSizeDialog.Callback {

    /**
     * Request code for startActivityForResult. It is static and shared by every launch, and stays
     * 0 unless assigned.
     */
    public static int code;
    /**
     * Site key that marks a pushed link; the id extra then holds the URL itself.
     */
    private static final String PUSH = "push_agent";

    public VideoBinding binding;
    public Players players;
    public History history;
    public String flag = "";
    /**
     * vipLogin gates checkPlay. waitingPrepare is set when a direct URL starts and cleared by
     * resetPlayState. initial is cleared by any part click.
     */
    public boolean fullscreen, waitingPrepare, needRefresh, initial = true, vipLogin, danmuShown;
    /**
     * Incremented for each danmu request. Each DanmuShowTask carries the token it was created
     * with, so a result from an older request can be told apart from the latest one.
     */
    public int danmuToken;
    public AdmUser admUser;
    public AdmUser.DataBean.UserinfoBean userInfo;
    public final Clock clock = new Clock();
    public final Runnable focusRunnable = () -> binding.episode.requestFocus();
    public final Runnable hideRunnable = new VideoTask(this, 2);
    public final VideoActivity subtitleCallback = this;
    public EpisodePresenter episodeStyle, qualityPresenter;
    public EpisodeAdapter episodeAdapter;
    public PartPresenter partPresenter;
    public VodResultPresenter searchPresenter;
    public ArrayObjectAdapter flagAdapter, arrayAdapter, parseAdapter, qualityAdapter, partItems, searchItems;
    public SiteViewModel viewModel;
    public SnifferWebView sniffer;
    private Vod vod;
    private Episode episode;

    public static void start(Activity activity, String key, String id, String name, String pic) {
        // Short form with no mark, not collected, not cast, and no top clear.
        start(activity, key, id, name, pic, null, false, false, false);
    }

    public static void start(Activity activity, String key, String id, String name, String pic, String mark, boolean collect, boolean cast, boolean clear) {
        Intent intent = new Intent(activity, VideoActivity.class).putExtra("key", key).putExtra("id", id).putExtra("name", name).putExtra("pic", pic).putExtra("mark", mark).putExtra("collect", collect).putExtra("cast", cast);
        // With clear, any activities above an existing instance of this screen in the task are
        // finished, instead of a new copy being stacked on top.
        if (clear) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, code);
    }

    public static void push(Activity activity, String text) {
        // The text serves as both the id and the display name; for example, a pushed link becomes
        // the screen title and the single episode's URL.
        start(activity, PUSH, text, text, null, null, false, false, false);
    }

    public static void onViewClick(VideoActivity activity, View view) {
        // Toggles the control bar based on whether it is currently visible.
        if (isVisible(activity.binding.control.root)) activity.hideControl();
        else activity.showControl();
    }

    @Override
    protected ViewBinding getBinding() {
        return binding = VideoBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        VideoItemListener items = new VideoItemListener(this);
        players = new Players(this, this);
        binding.playerView.setPlayer(players.exo);
        // The system's captioning style is copied to the subtitle view only when the caption
        // preference is on; otherwise the player view's own style stays.
        if (Prefers.getBoolean("caption")) {
            CaptionStyleCompat.fromCaptionStyle(((android.view.accessibility.CaptioningManager) getSystemService(CAPTIONING_SERVICE)).getUserStyle()).apply(binding.playerView.getSubtitleView());
        }
        episodeStyle = new EpisodePresenter(this);
        qualityPresenter = new EpisodePresenter(this);
        episodeAdapter = new EpisodeAdapter(this);
        partPresenter = new PartPresenter(items);
        searchPresenter = new VodResultPresenter(items);
        flagAdapter = row(binding.flag, new FlagPresenter(items));
        arrayAdapter = row(binding.array, episodeStyle);
        qualityAdapter = row(binding.quality, qualityPresenter);
        // The parse row lives inside the control bar, which is why getParseView casts it to a
        // RecyclerView.
        parseAdapter = row(getParseView(), new ParsePresenter(items));
        partItems = row(binding.part, partPresenter);
        searchItems = row(binding.search, searchPresenter);
        binding.episode.setAdapter(episodeAdapter);
        // Parses from the VOD config fill the parse row starting at position 0.
        parseAdapter.addAll(0, VodConfig.get().getParses());
        // The reset preference indexes select_reset, with 0 when unset.
        binding.control.reset.setText(DimenUtils.getStringArray(R.array.select_reset)[Prefers.getInt("reset", 0)]);
        clock.views.add(binding.widget.time);
        clock.format = new SimpleDateFormat("HH:mm:ss");
        updateDecodeText();
        App.post(new VideoInitTask(this, 0));
        viewModel = new ViewModelProvider(this).get(SiteViewModel.class);
        // Every result from the site view model, detail and search alike, goes through setResult,
        // which tells them apart by whether vod is already set.
        viewModel.result.observe(this, this::setResult);
        // The login check answers through callbacks, so loadVod can run before vipLogin is true;
        // checkPlay returns early until then.
        checkVip();
        loadVod();
    }

    @Override
    protected void initEvent() {
        binding.infoText.setOnClickListener(new VideoControlClickListener(this, 0));
        binding.control.actionView.setOnClickListener(new VideoControlClickListener(this, 1));
        binding.control.next.setOnClickListener(new VideoControlClickListener(this, 2));
        binding.control.prev.setOnClickListener(new VideoControlClickListener(this, 3));
        binding.control.scale.setOnClickListener(new VideoControlClickListener(this, 4));
        binding.control.reset.setOnClickListener(new VideoControlClickListener(this, 5));
        binding.control.decode.setOnClickListener(new VideoControlClickListener(this, 6));
        binding.control.opening.setOnClickListener(new VideoControlClickListener(this, 7));
        binding.video.setOnClickListener(new VideoControlClickListener(this, 8));
        binding.control.title.setOnClickListener(new VideoControlClickListener(this, 9));
        binding.control.speed.setOnClickListener(new VideoControlClickListener(this, 10));
        binding.widget.title.setOnLongClickListener(new VideoCopyLinkListener(this, 0));
        binding.control.reset.setOnLongClickListener(new VideoCopyLinkListener(this, 1));
        binding.control.next.setOnLongClickListener(new VideoCopyLinkListener(this, 2));
        binding.control.player.setOnLongClickListener(new VideoExternalPlayerListener(this, 0));
        binding.control.speed.setOnLongClickListener(new VideoExternalPlayerListener(this, 1));
        binding.control.decode.setOnLongClickListener(new VideoExternalPlayerListener(this, 2));
        binding.infoText.setOnKeyListener(new VideoKeyListener(this, 1));
    }

    /**
     * Wraps a presenter in an ArrayObjectAdapter and bridges it into the RecyclerView. The object
     * adapter is returned so rows can be filled later with setItems or addAll.
     */
    private ArrayObjectAdapter row(RecyclerView view, androidx.leanback.widget.Presenter presenter) {
        ArrayObjectAdapter adapter = new ArrayObjectAdapter(presenter);
        view.setAdapter(new ItemBridgeAdapter(adapter));
        return adapter;
    }

    private void checkVip() {
        // Logged-in users have their account fetched straight away. Otherwise automatic
        // registration runs first, and onLoginSuccess performs the same fetch.
        if (HawkUser.checkLogin()) new AdmUtils().index(new VipLoginCallback(this));
        else new AdmUtils().autoRegister(new VideoLoginCallback(this), true);
    }

    public void onLoginSuccess() {
        new AdmUtils().index(new VipLoginCallback(this));
    }

    public String getSiteKey() {
        return getIntent().getStringExtra("key");
    }

    public String getVodId() {
        return getIntent().getStringExtra("id");
    }

    public String getHistoryKey() {
        // The history key joins the site key and the id with AppDatabase.SYMBOL, so the same id on
        // two sites keeps separate history.
        return getSiteKey() + AppDatabase.SYMBOL + getVodId();
    }

    public Site getSite() {
        return VodConfig.get().getSite(getSiteKey());
    }

    private boolean isPush() {
        return PUSH.equals(getSiteKey());
    }

    public void loadVod() {
        binding.widget.title.setText(getIntent().getStringExtra("name"));
        binding.control.title.setText(getIntent().getStringExtra("name"));
        String pic = getIntent().getStringExtra("pic");
        if (!TextUtils.isEmpty(pic)) Glide.with(this).load(pic).into(new VideoArtworkCallback(this));
        OkHttp.newCall(Utils.getAdminUrl("/uploads/tvbox/layer.json")).enqueue(new VideoLayerCallback(this));
        reloadVod();
    }

    public void reloadVod() {
        // Clearing vod makes the next result count as the video's own details rather than as
        // search results.
        vod = null;
        if (isPush()) setFlags(pushFlags());
        else viewModel.detailContent(getSiteKey(), getVodId());
        // VipLoginCallback sets vipLogin after it reloads; like a site's detail, a push plays once that is done.
        if (isPush() && !vipLogin) App.post(new VideoTask(this, 0));
    }

    private List<Flag> pushFlags() {
        Flag item = new Flag(PUSH);
        // The pushed URL serves as both the episode name and its URL.
        item.getEpisodes().add(new Episode(getVodId(), getVodId()));
        return java.util.Collections.singletonList(item);
    }

    private void setResult(Result result) {
        // The first non-empty result fills the details and flags and requests the part list by
        // name. Once vod is set, later results are search hits: they are shown in the search row,
        // and a clickable more link is appended. An empty first result only shows a toast.
        if (vod == null && !result.getList().isEmpty()) {
            vod = result.getList().get(0);
            binding.infoText.setText(vod.getVodContent());
            setFlags(vod.getVodFlags());
            // Parts come from the admin server, queried by the video name, and the callback
            // receives the name as well.
            OkHttp.client().newCall(new okhttp3.Request.Builder().url(Utils.getAdminUrl("/api/tvbox/part?wd=" + vod.getVodName())).build()).enqueue(new VideoPartLoadCallback(this, vod.getVodName()));
        } else if (vod != null) {
            searchItems.setItems(result.getList(), null);
            SpannableString text = new SpannableString(binding.infoText.getText() + " 更多");
            // The span covers the last two characters, which are exactly the appended 更多; for
            // example, text of length 12 gets the span on 10..12.
            text.setSpan(new VodLinkSpan(this, result), text.length() - 2, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.infoText.setText(text);
            binding.infoText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            ToastUtils.show("没有找到视频");
        }
    }

    private void setFlags(List<Flag> flags) {
        // A stored history for this cid and key is reused. Otherwise a fresh one is filled from
        // the intent extras but not yet saved.
        history = History.find(VodConfig.getCid(), getHistoryKey());
        if (history == null) {
            history = new History();
            history.setKey(getHistoryKey());
            history.setVodName(getIntent().getStringExtra("name"));
            history.setVodPic(getIntent().getStringExtra("pic"));
        }
        flagAdapter.setItems(flags, null);
        if (flags.isEmpty()) return;
        Flag select = flags.get(0);
        // The last flag whose name equals the saved one is chosen; with no match, the first flag
        // is kept. For example, flags A, B, C with a saved B select B.
        for (Flag item : flags) if (item.getFlag().equals(history.getVodFlag())) select = item;
        setFlag(select);
    }

    public void setFlag(Flag item) {
        flag = item.getFlag();
        history.setVodFlag(flag);
        episodeAdapter.setItems(item.getEpisodes());
        arrayAdapter.setItems(item.getEpisodes(), null);
        // An empty flag shows no episodes and leaves the current episode field as it was.
        if (item.getEpisodes().isEmpty()) return;
        Episode select = item.getEpisodes().get(0);
        // Same rule as for flags: the saved episode URL wins, otherwise the first episode is used.
        for (Episode e : item.getEpisodes()) if (e.getUrl().equals(history.getEpisodeUrl())) select = e;
        onItemClick(select);
    }

    public void setParts(List<String> parts) {
        partItems.setItems(parts, null);
    }

    public void onPartClick(String item, boolean force) {
        initial = false;
        if (getSite() != null) viewModel.searchContent(getSite(), item, "1");
    }

    public void onVodClick(Vod item) {
        finish();
        start(this, getSiteKey(), item.getVodId(), item.getVodName(), item.getVodPic());
    }

    @Override
    public void onItemClick(Episode item) {
        if (episode != null) episode.setActivated(false);
        episode = item;
        item.setActivated(true);
        episodeAdapter.notifyItemRangeChanged(0, episodeAdapter.getItemCount());
        // Switching to a different episode restarts it from 0, while reselecting the saved one
        // keeps its position for checkPlay.
        if (!item.getUrl().equals(history.getEpisodeUrl())) history.setPosition(0);
        history.setEpisodeUrl(item.getUrl());
        history.setVodRemarks(item.getName());
        binding.control.title.setText(getIntent().getStringExtra("name") + " " + item.getName());
        App.post(new VideoTask(this, 1));
        // The focus task receives the episode's index in the adapter's list.
        App.post(new VideoFocusTask(this, episodeAdapter.items.indexOf(item), 0));
        checkPlay(true);
    }

    public void checkPlay(boolean replay) {
        // Nothing plays until vipLogin is set and an episode has been chosen.
        if (!vipLogin || episode == null) return;
        String url = episode.getUrl();
        // A replay starts at the later of the saved position and the opening mark; for example,
        // saved 0 with opening 90000 starts at 90000. A non-replay keeps the player's current
        // position.
        long position = replay ? Math.max(history.getPosition(), history.getOpening()) : players.getPosition();
        // A direct media URL is an http(s) address whose path ends in m3u8, mp4, flv, mkv or mpd,
        // in any case, optionally followed by a query or fragment. For example, a path ending
        // /ep1.MP4?t=1 matches, but a web page path does not.
        if (url.matches("(?i)https?://[^?#]+\\.(m3u8|mp4|flv|mkv|mpd)([?#].*)?")) {
            players.start(url, new HashMap<>(), position);
            waitingPrepare = true;
            // The focus task runs 300 ms later.
            App.post(new VideoFocusTask(this, 0, 1), 300L);
            loadDanmu(url);
        } else {
            if (sniffer == null) sniffer = new SnifferWebView(App.get());
            // When a parse is selected, its URL is prefixed to the page URL; without one, the page
            // is loaded as it is.
            String target = VodConfig.get().getParse() == null ? url : VodConfig.get().getParse().getUrl() + url;
            sniffer.load("", url, new HashMap<>(), target, "", this, true);
        }
        // History is saved on every play request, including sniffed ones that have not resolved
        // yet.
        saveHistory();
    }

    public void updateParse(boolean force) {
        checkPlay(force);
    }

    @Override
    public void onParseSuccess(Map<String, String> headers, String url, String from) {
        // A sniffed stream starts from the saved position with the headers the sniffer found, and
        // danmu is resolved with the page URL passed as from.
        players.start(url, headers, history.getPosition());
        loadDanmu(from);
    }

    @Override
    public void onStopped() {
        ToastUtils.show("解析失败");
    }

    private void loadDanmu(String url) {
        // The token is taken before any work, so any later call supersedes this one.
        int token = ++danmuToken;
        String api = DanmuUtil.resolve(getIntent().getStringExtra("name"), url, episode == null ? "" : episode.getUrl());
        // With no danmu API, an empty result is posted at once with this token.
        if (TextUtils.isEmpty(api)) {
            App.post(new DanmuShowTask(this, token, 0, null));
            return;
        }
        // The fetch and parse run off the main thread. Any failure becomes an empty parser, so the
        // show task always receives a result, with 1 only when items were parsed.
        App.execute(() -> {
            Parser parser;
            try {
                parser = new Parser(OkHttp.newCall(api).execute().body().string());
            } catch (Exception e) {
                parser = new Parser("");
            }
            App.post(new DanmuShowTask(this, token, parser.items.isEmpty() ? 0 : 1, parser));
        });
    }

    private void saveHistory() {
        // Pushed links are never recorded, and zero values from the player leave the stored
        // duration and position untouched.
        if (history == null || isPush()) return;
        if (players.getDuration() > 0) history.setDuration(players.getDuration());
        if (players.getPosition() > 0) history.setPosition(players.getPosition());
        history.update(VodConfig.getCid());
    }

    public void onNext() {
        move(1);
    }

    public void onPrev() {
        move(-1);
    }

    private void move(int step) {
        // indexOf gives -1 when the episode is not in the list, so next goes to index 0 and prev
        // shows the first-episode toast.
        int index = episodeAdapter.items.indexOf(episode) + step;
        if (index < 0 || index >= episodeAdapter.items.size()) ToastUtils.show(step > 0 ? "已经是最后一集了" : "已经是第一集了");
        else onItemClick(episodeAdapter.items.get(index));
    }

    public void setScale(int scale) {
        // scale indexes both this mode table and select_scale, so both must list the same five
        // modes in this order: 0 fit, 1 fixed width, 2 fixed height, 3 fill, 4 zoom.
        int[] modes = {AspectRatioFrameLayout.RESIZE_MODE_FIT, AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH, AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT, AspectRatioFrameLayout.RESIZE_MODE_FILL, AspectRatioFrameLayout.RESIZE_MODE_ZOOM};
        binding.playerView.setResizeMode(modes[scale]);
        ((android.widget.TextView) binding.control.scale).setText(DimenUtils.getStringArray(R.array.select_scale)[scale]);
    }

    public void onReset(boolean refresh) {
        // With refresh, details and flags are reloaded; otherwise the current episode is played
        // again from the player's position.
        if (refresh) reloadVod();
        else checkPlay(false);
    }

    public void scheduleReload(long delay) {
        // Both schedulers post through App.post after the delay; scheduleRefresh below differs
        // only by doing a full reload.
        App.post(() -> onReset(false), delay);
    }

    public void scheduleRefresh(long delay) {
        App.post(() -> onReset(true), delay);
    }

    public void setOpening(long position) {
        // The opening mark feeds checkPlay's start position on later replays.
        history.setOpening(position);
        saveHistory();
    }

    public void updateDecodeText() {
        ((android.widget.TextView) binding.control.decode).setText(players.playerType + ":" + (core.Setting.getDecode(players.playerType) == 1 ? "硬解" : "软解"));
    }

    public void enterFullscreen() {
        fullscreen = true;
        setVideoSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        binding.video.requestFocus();
    }

    public void exitFullscreen(boolean focus) {
        fullscreen = false;
        hideControl();
        // The windowed size is 480x270 dp, a 16:9 box.
        setVideoSize(DimenUtils.dp(480), DimenUtils.dp(270));
        if (focus) binding.video.requestFocus();
    }

    private void setVideoSize(int width, int height) {
        ViewGroup.LayoutParams params = binding.video.getLayoutParams();
        params.width = width;
        params.height = height;
        binding.video.setLayoutParams(params);
    }

    public void showControl() {
        binding.control.root.setVisibility(View.VISIBLE);
        // The bar hides again 5 s after it is shown, and hideControl removes this pending task.
        App.post(hideRunnable, 5000L);
    }

    public void hideControl() {
        binding.control.root.setVisibility(View.GONE);
        App.removeCallbacks(hideRunnable);
    }

    public int itemWidth(int index) {
        // Sizes are looked up by row index, and any index above 5 throws; for example, index 0
        // gives 160x90 dp.
        return DimenUtils.dp(new int[]{160, 80, 64, 120, 128, 64}[index]);
    }

    public int itemHeight(int index) {
        return DimenUtils.dp(new int[]{90, 40, 40, 40, 56, 40}[index]);
    }

    public PlayerView getPlayerView() {
        return binding.playerView;
    }

    public View getVideoView() {
        return binding.playerView;
    }

    public RecyclerView getListView() {
        return binding.episode;
    }

    public RecyclerView getRecyclerView() {
        return binding.episode;
    }

    public RecyclerView getParseView() {
        return (RecyclerView) binding.control.parse;
    }

    public void onPlayerPrepared() {
        // A scale of -1 means none was saved, and the speed is applied only when it is not 1.
        if (history.getScale() != -1) setScale(history.getScale());
        if (history.getSpeed() != 1) players.exo.setPlaybackSpeed(history.getSpeed());
        updateInfo();
    }

    public void updateInfo() {
        // Shows position and duration in whole units after dividing by 1000; for example, 65432
        // and 1800000 give 65/1800. The text is empty when the player is not ready.
        binding.decodeText.setText(players.isReady() ? players.getPosition() / 1000 + "/" + players.getDuration() / 1000 : "");
    }

    public void resetPlayState() {
        waitingPrepare = false;
    }

    public void clearStatus() {
        binding.decodeText.setText("");
    }

    public void setSubtitle(Sub sub) {
        // Rebuilds the current media item with one SRT subtitle that is selected by default. A
        // path starting with / is treated as a local file and anything else is parsed as a URI.
        // Passing false to setMediaItem keeps the playback position.
        players.exo.setMediaItem(players.exo.getCurrentMediaItem().buildUpon().setSubtitleConfigurations(java.util.Collections.singletonList(new androidx.media3.common.MediaItem.SubtitleConfiguration.Builder(sub.getUrl().startsWith("/") ? android.net.Uri.fromFile(new java.io.File(sub.getUrl())) : android.net.Uri.parse(sub.getUrl())).setMimeType(androidx.media3.common.MimeTypes.APPLICATION_SUBRIP).setSelectionFlags(androidx.media3.common.C.SELECTION_FLAG_DEFAULT).build())).build(), false);
    }

    @Override
    public void onSizeChanged(int size) {
        binding.playerView.getSubtitleView().setFixedTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, size);
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // When playback ends it moves to the next episode; on the last episode, move shows the
        // toast instead.
        if (state == Player.STATE_ENDED) onNext();
    }

    @Override
    public void onIsPlayingChanged(boolean playing) {
        // Any transition to not playing saves history.
        if (!playing) saveHistory();
    }

    @Override
    protected void onResume() {
        super.onResume();
        clock.start();
        App.post(new VideoInitTask(this, 4));
    }

    @Override
    protected void onPause() {
        // The clock timer is cancelled, history saved and the player paused before the super call;
        // onResume restarts the clock.
        if (clock.timer != null) clock.timer.cancel();
        saveHistory();
        players.exo.pause();
        super.onPause();
    }

    @Override
    protected void onBackPress() {
        if (fullscreen) exitFullscreen(true);
        else finish();
    }

    @Override
    protected void onDestroy() {
        // The sniffer and player are released, and the pending hide task is removed before the
        // activity is destroyed.
        if (sniffer != null) sniffer.release(false);
        App.removeCallbacks(hideRunnable);
        players.release();
        super.onDestroy();
    }
}
