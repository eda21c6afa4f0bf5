/*
 * Runs the TV home screen. It binds the layout, shows an image or video splash while the admin
 * config loads, then builds a row of category tabs and a pager whose page 0 is the home fragment
 * and whose other pages are type fragments. startLoad drives startup: the success callback of
 * HawkAdm.load picks the splash, arms hideSplashTask, applies the custom config, loads the wall,
 * live and vod configs once, and fills the marquee. Tabs and pages stay in step in both
 * directions. The splash state fields are shared by playSplashVideo, PlayerListener and
 * hideSplash, and onDestroy releases the player, clears the configs and stops the proxy server.
 */
package com.ixtevex.android.tv.ui.activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.callbacks.MultiCallback;
import app.player.ui.ClickActionListener;
import app.player.events.RendererEvents;
import base.BaseActivity;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;
import com.android.cast.dlna.dmr.DLNARendererService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.github.ralmelia.net.OkHttp;
import com.github.ralmelia.utils.Prefers;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.api.config.CacheTaskRunnable;
import com.ixtevex.android.tv.api.config.LiveConfig;
import com.ixtevex.android.tv.api.config.VodConfig;
import com.ixtevex.android.tv.api.config.WallConfig;
import com.ixtevex.android.tv.bean.Button;
import com.ixtevex.android.tv.bean.Class;
import com.ixtevex.android.tv.bean.Config;
import com.ixtevex.android.tv.bean.History;
import com.ixtevex.android.tv.bean.Result;
import com.ixtevex.android.tv.bean.Site;
import com.ixtevex.android.tv.lvdou.AdmUtils;
import com.ixtevex.android.tv.lvdou.HawkAdm;
import com.ixtevex.android.tv.lvdou.HawkCustom;
import com.ixtevex.android.tv.lvdou.HawkUser;
import com.ixtevex.android.tv.lvdou.AppMaintenanceTask;
import com.ixtevex.android.tv.lvdou.SplashUtil;
import com.ixtevex.android.tv.lvdou.Utils;
import com.ixtevex.android.tv.lvdou.bean.Adm;
import com.ixtevex.android.tv.lvdou.impl.AdmCallback;
import com.ixtevex.android.tv.model.SiteViewModel;
import com.ixtevex.android.tv.ui.custom.CustomHorizontalGridView;
import com.ixtevex.android.tv.ui.custom.CustomTitleView;
import com.ixtevex.android.tv.ui.custom.CustomViewPager;
import com.ixtevex.android.tv.ui.custom.HomeMarqueeTextView;
import com.orhanobut.hawk.Hawk;
import com.tencent.smtt.sdk.QbSdk;
import com.tqkj.app.tv.R;

import core.Setting;
import app.core.UpdateChecker;

import databinding.ActivityHomeBinding;
import databinding.DialogCrashBinding;

import app.ui.dialog.CrashDialogHolder;
import dialog.DialogActionListener;
import dialog.HomeNavDialog;
import app.ui.dialog.SettingPanelDialog;
import app.ui.dialog.SettingSelectDialog;

import event.CastEvent;
import event.RefreshEvent;
import event.ServerEvent;

import fragment.HomeFragment;
import fragment.TypeFragment;

import helper.Tools;

import app.callback.AutoRegisterCallback;
import app.callback.HomeCastCallback;
import app.callback.HomeDetailCallback;
import home.HomeItemClickListener;
import home.HomeLiveCallback;
import app.callback.HomeLogoLoadListener;
import app.callback.HomeNavClickListener;
import app.callback.HomeNoticeTask;
import app.callback.HomeRefreshCallback;
import app.callback.HomeUpdateTask;
import home.HomeVodConfigCallback;
import app.callback.UserLoginCallback;
import app.callback.UserSaveCallback;

import api.ApiCallback;
import impl.ApiCallbackHost;
import impl.ResultListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import marquee.MarqueeTask;

import input.compat.TaskDispatcher;

import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.permissionx.guolindev.PermissionX;

import player.Factory;
import player.ProxyManager;

import presenter.TypePresenter;

import request.ConfigPermissionCallback;

import app.proxy.ProxyHttpServer;
import app.proxy.ProxyServer;

import task.UpdateTask;

import utils.Clock;
import utils.DimenUtils;
import utils.FileUtil;
import utils.ImgUtil;
import utils.ToastUtils;
import utils.QRCode;
import utils.ScaleListener;

/**
 * Implements the title, result, tab presenter and API host listener interfaces, so helper
 * callbacks built with this can reach back into the activity.
 */
public class HomeActivity extends BaseActivity implements CustomTitleView.Listener, ResultListener, TypePresenter.Listener, ApiCallbackHost {

    /**
     * Assigned by getBinding. Every other method dereferences it without a null check, so it must
     * be set before initView or initEvent run.
     */
    public ActivityHomeBinding binding;
    /**
     * Holds the tab items. Index 0 is the home Class added in initView, and its size is the
     * pager's page count, so a tab index and a page index are the same number.
     */
    public ArrayObjectAdapter rowsAdapter;
    public SiteViewModel viewModel;
    /**
     * Reset to Result.empty() by loadHomeContent before each home request.
     */
    public Result result;
    /**
     * Writes the time into binding.time. onResume starts it and onPause cancels its timer.
     */
    public Clock clockTask;
    /**
     * The tab view currently marked activated. The selection listener deactivates it before
     * activating the new one, so at most one tab is activated at a time.
     */
    public View selectedTabView;
    /**
     * Set after a long back press has cleared a type fragment's page stack. While it is true,
     * onBackPressed on a type page with no filter and no pages does not fall through to super.
     */
    public boolean keyLongPressed;
    /**
     * Set by the first back press that reaches the exit step. The next press while it is true
     * finishes the activity.
     */
    public boolean exitArmed;
    /**
     * Set once the wall, live and vod configs have been initialised in startLoad's success path,
     * so a repeated startLoad skips that step.
     */
    public boolean configLoaded;
    /**
     * Created in initView. Several methods check it for null before they ask it for the home
     * fragment.
     */
    public HomePagerAdapter pagerAdapter;

    /**
     * Makes the site the vod home and reloads the home page content for it.
     */
    @Override
    public final void setSite(Site site) {
        VodConfig.get().setHome(site);
        loadHomeContent();
    }

    /**
     * On the home page a click opens the settings panel with its options section shown. On a type
     * page it toggles the filter of the clicked type.
     */
    @Override
    public final void onItemClick(Class type) {
        if (binding.pager.getCurrentItem() == 0) {
            SettingPanelDialog dialog = new SettingPanelDialog(this);
            dialog.binding.options.setVisibility(View.VISIBLE);
            dialog.show();
        } else {
            toggleFilter(type);
        }
    }

    @Override
    public final ViewBinding getBinding() {
        // Inflated without a parent; the root is cast to RelativeLayout when the binding is built.
        View view = getLayoutInflater().inflate(R.layout.activity_home, null, false);
        int id;
        // Binds every view of the layout; the first missing one is reported by its resource name.
        missingId:
        {
            id = R.id.blank;
            LinearLayout blank = (LinearLayout) Tools.findChildViewById(view, id);
            if (blank == null) break missingId;
            id = R.id.brand;
            LinearLayout brand = (LinearLayout) Tools.findChildViewById(view, id);
            if (brand == null) break missingId;
            id = R.id.cover;
            ImageView cover = (ImageView) Tools.findChildViewById(view, id);
            if (cover == null) break missingId;
            id = R.id.history;
            TextView history = (TextView) Tools.findChildViewById(view, id);
            if (history == null) break missingId;
            id = R.id.homeContent;
            if (Tools.findChildViewById(view, id) == null) break missingId;
            id = R.id.homeHeader;
            if (Tools.findChildViewById(view, id) == null) break missingId;
            id = R.id.homeSiteLock;
            ImageView homeSiteLock = (ImageView) Tools.findChildViewById(view, id);
            if (homeSiteLock == null) break missingId;
            id = R.id.info;
            ImageView info = (ImageView) Tools.findChildViewById(view, id);
            if (info == null) break missingId;
            id = R.id.keep;
            TextView keep = (TextView) Tools.findChildViewById(view, id);
            if (keep == null) break missingId;
            id = R.id.live;
            TextView live = (TextView) Tools.findChildViewById(view, id);
            if (live == null) break missingId;
            id = R.id.logo;
            ImageView logo = (ImageView) Tools.findChildViewById(view, id);
            if (logo == null) break missingId;
            id = R.id.marquee;
            HomeMarqueeTextView marquee = (HomeMarqueeTextView) Tools.findChildViewById(view, id);
            if (marquee == null) break missingId;
            id = R.id.marqueeBar;
            LinearLayout marqueeBar = (LinearLayout) Tools.findChildViewById(view, id);
            if (marqueeBar == null) break missingId;
            id = R.id.pager;
            CustomViewPager pager = (CustomViewPager) Tools.findChildViewById(view, id);
            if (pager == null) break missingId;
            id = R.id.pic;
            ImageView pic = (ImageView) Tools.findChildViewById(view, id);
            if (pic == null) break missingId;
            id = R.id.push;
            ImageView push = (ImageView) Tools.findChildViewById(view, id);
            if (push == null) break missingId;
            id = R.id.recycler;
            CustomHorizontalGridView recycler = (CustomHorizontalGridView) Tools.findChildViewById(view, id);
            if (recycler == null) break missingId;
            id = R.id.search;
            TextView search = (TextView) Tools.findChildViewById(view, id);
            if (search == null) break missingId;
            id = R.id.service;
            ImageView service = (ImageView) Tools.findChildViewById(view, id);
            if (service == null) break missingId;
            id = R.id.speed;
            TextView speed = (TextView) Tools.findChildViewById(view, id);
            if (speed == null) break missingId;
            id = R.id.splash;
            FrameLayout splash = (FrameLayout) Tools.findChildViewById(view, id);
            if (splash == null) break missingId;
            id = R.id.splashLoading;
            if (Tools.findChildViewById(view, id) == null) break missingId;
            id = R.id.splashStatus;
            LinearLayout splashStatus = (LinearLayout) Tools.findChildViewById(view, id);
            if (splashStatus == null) break missingId;
            id = R.id.splashVideo;
            PlayerView splashVideo = (PlayerView) Tools.findChildViewById(view, id);
            if (splashVideo == null) break missingId;
            id = R.id.time;
            TextView time = (TextView) Tools.findChildViewById(view, id);
            if (time == null) break missingId;
            id = R.id.title;
            CustomTitleView title = (CustomTitleView) Tools.findChildViewById(view, id);
            if (title == null) break missingId;
            id = R.id.toolbar;
            LinearLayout toolbar = (LinearLayout) Tools.findChildViewById(view, id);
            if (toolbar == null) break missingId;
            id = R.id.toolbarMiddleSpacer;
            View toolbarMiddleSpacer = Tools.findChildViewById(view, id);
            if (toolbarMiddleSpacer == null) break missingId;
            id = R.id.toolbarRight;
            if (Tools.findChildViewById(view, id) == null) break missingId;
            id = R.id.user;
            TextView user = (TextView) Tools.findChildViewById(view, id);
            if (user == null) break missingId;
            // Assigns the field and also returns it. homeContent, homeHeader, splashLoading and
            // toolbarRight are checked for presence but are not passed to the binding.
            return binding = new ActivityHomeBinding((RelativeLayout) view, blank, brand, cover, history, homeSiteLock,
                    info, keep, live, logo, marquee, marqueeBar, pager, pic, push, recycler, search, service, speed,
                    splash, splashStatus, splashVideo, time, title, toolbar, toolbarMiddleSpacer, user);
        }
        // Reached only through a break, so id still holds the first view that was not found, and
        // the message names that view's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void initEvent() {
        binding.title.setListener(this);
        // A page change selects the matching tab. The tab listener below does the reverse, so
        // either side can lead.
        binding.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public final void onPageSelected(int position) {
                binding.recycler.setSelectedPosition(position);
            }
        });
        binding.recycler.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public final void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder viewHolder, int position, int subposition) {
                // Clears the old tab first, so that a null view holder leaves no tab activated.
                if (selectedTabView != null) selectedTabView.setActivated(false);
                if (viewHolder != null) {
                    (selectedTabView = viewHolder.itemView).setActivated(true);
                    // The page switch is deferred by 100 ms. SelectPageRunnable reads the selected
                    // position when it runs, so when focus moves quickly across tabs, the pager
                    // ends on the last selected one.
                    App.post(selectPageRunnable, 100L);
                }
            }
        });
    }

    @Override
    public final void initView() {
        // Stores the device's Android id under mark_code before anything else runs.
        Hawk.put("mark_code", Utils.getAndroidId());
        // Installs the crash handler before the rest of setup, so a failure later in initView is
        // routed to CrashActivity.
        CustomActivityOnCrash.install(this);
        CaocConfig.Builder.create().errorActivity(CrashActivity.class).apply();
        DLNARendererService.Companion.startService(this);
        TextView time = binding.time;
        // The clock updates binding.time once it is started, which only happens in onResume.
        Clock clock = new Clock();
        clock.views.add(time);
        clock.format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        clock.format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        clockTask = clock;
        // Runs the update check off the main thread.
        App.execute(new UpdateTask(UpdateChecker.Holder.INSTANCE, this, 14));
        ProxyServer.Loader.INSTANCE.start();
        // Posts the maintenance task only when parse_webview is set to a nonzero value and the
        // QbSdk core is not yet initialised.
        if (Prefers.getInt("parse_webview", 0) != 0 && !QbSdk.isTbsCoreInited()) {
            App.post(new AppMaintenanceTask(8));
        }
        refreshToolbar();
        if (!isFinishing()) {
            // Clears any pending Glide load into the logo before the default brand replaces it.
            // This is skipped while the activity is finishing.
            Glide.with(this).clear(binding.logo);
            showDefaultBrand();
        }
        applyHomeUi();

        binding.recycler.setHorizontalSpacing(DimenUtils.dp(12));
        binding.recycler.setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // rowsAdapter must exist before the home tab is added and before the pager adapter is set,
        // because the pager adapter's getCount reads its size.
        binding.recycler.setAdapter(new ItemBridgeAdapter(rowsAdapter = new ArrayObjectAdapter(new TypePresenter(this))));

        viewModel = new ViewModelProvider(this).get(SiteViewModel.class);
        // Home content requested through viewModel.homeContent arrives through this observer.
        viewModel.result.observe(this, new TaskDispatcher(15, this));

        // The home tab sits at index 0 with type id "home", which keeps tab 0 in step with page 0,
        // the HomeFragment.
        Class home = new Class();
        home.setTypeId("home");
        home.setTypeName(DimenUtils.getString(R.string.home));
        rowsAdapter.add(home);
        binding.pager.setAdapter(pagerAdapter = new HomePagerAdapter(getSupportFragmentManager()));
        binding.pager.setNoScrollItem(0);

        // Runs last because its callbacks touch the views, the tabs and the pager that are set up
        // above.
        startLoad();
    }

    @Override
    public final void onBackPress() {
        // Each press acts on only the first case that applies: return to tab 0, stop a home load,
        // close the home menu, return the home list to its first item, arm exit, then finish.
        if (BaseActivity.isVisible(binding.recycler) && binding.recycler.getSelectedPosition() != 0) {
            binding.recycler.setSelectedPosition(0);
        } else if (pagerAdapter != null && getHomeFragment().ready && getHomeFragment().binding.progress.state == 2) {
            getHomeFragment().binding.progress.setState(1);
        } else if (pagerAdapter != null && getHomeFragment().ready && getHomeFragment().menu != null && getHomeFragment().menu.visible) {
            getHomeFragment().showMenu(false);
        } else if (getHomeFragment().binding.recycler.getSelectedPosition() != 0) {
            getHomeFragment().binding.recycler.setSelectedPosition(0);
        } else if (!exitArmed) {
            exitArmed = true;
            ToastUtils.show(R.string.app_exit);
            App.post(new HomeNoticeTask(this, 1), 5000L);
        } else {
            finish();
        }
    }

    /**
     * The brand block and the clock always get the same gravity. true gives TOP for both, false
     * gives CENTER_VERTICAL for both.
     */
    public final void alignBrandTop(boolean top) {
        int align = top ? Gravity.TOP : Gravity.CENTER_VERTICAL;
        LinearLayout.LayoutParams brandParams = (LinearLayout.LayoutParams) binding.brand.getLayoutParams();
        LinearLayout.LayoutParams clockParams = (LinearLayout.LayoutParams) binding.time.getLayoutParams();
        brandParams.gravity = align;
        clockParams.gravity = align;
        binding.brand.setLayoutParams(brandParams);
        binding.time.setLayoutParams(clockParams);
    }

    /**
     * Shows the app name and the launcher icon. The icon is sized to the title's text size, so a
     * 32 px title gives a 32×32 px logo.
     */
    public final void showDefaultBrand() {
        alignBrandTop(false);
        binding.title.setVisibility(View.VISIBLE);
        binding.title.setText(DimenUtils.getString(R.string.app_name));
        binding.logo.setVisibility(View.VISIBLE);
        binding.logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        binding.logo.setImageResource(R.drawable.ic_launcher_src);
        setLogoSize(Math.round(binding.title.getPaint().getTextSize()));
    }

    /**
     * Square: the width and height both become sizePx.
     */
    public final void setLogoSize(int sizePx) {
        ViewGroup.LayoutParams lp = binding.logo.getLayoutParams();
        lp.width = sizePx;
        lp.height = sizePx;
        binding.logo.setLayoutParams(lp);
    }

    /**
     * SEND pushes the shared text as a video. VIEW with data loads the data as a live config when
     * the type is text/plain or the path ends in .m3u; any other VIEW data is pushed as a video
     * URL. A null path is treated as "".
     */
    public final void handleIntent(Intent intent) {
        if (Intent.ACTION_SEND.equals(intent.getAction())) VideoActivity.push(this, intent.getStringExtra(Intent.EXTRA_TEXT));
        else if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            String path = intent.getData().getPath();
            if ("text/plain".equals(intent.getType()) || (path == null ? "" : path.trim()).endsWith(".m3u")) LiveConfig.load(Config.find("file:/" + FileUtil.getPath(this, intent.getData()), 1), new HomeLiveCallback(this));
            else VideoActivity.push(this, intent.getData().toString());
        }
    }

    @Override
    public final void onRefresh() {
        // On the home page only the title takes focus; on a type page the current type fragment
        // reloads.
        if (binding.pager.getCurrentItem() == 0) binding.title.requestFocus();
        else getTypeFragment().refresh();
    }

    @Override
    public final void onConfigRefresh() {
        // Only acts on the home page. The cache task then calls SaveConfigCallback, which saves
        // the current config and reloads it through setConfig with the refreshed message.
        if (binding.pager.getCurrentItem() != 0) return;
        App.execute(new CacheTaskRunnable(6, new SaveConfigCallback(this)));
    }

    public final TypeFragment getTypeFragment() {
        // instantiateItem returns the fragment the pager already holds for that position, or
        // creates one. The cast holds only when the current page is not 0; the callers in this
        // file only reach it off page 0.
        return (TypeFragment) pagerAdapter.instantiateItem(binding.pager, binding.pager.getCurrentItem());
    }

    public final HomeFragment getHomeFragment() {
        // Position 0 is always a HomeFragment, as HomePagerAdapter.getItem shows.
        return (HomeFragment) pagerAdapter.instantiateItem(binding.pager, 0);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // On the home page the menu key runs the action chosen by Setting.getHomeMenuKey. For
        // example, 0 opens the nav dialog, 3 opens live and 8 opens settings; values outside 0–8
        // do nothing.
        boolean isTop = binding.pager.getCurrentItem() == 0;
        if (isTop && Tools.isMenuKey(event)) {
            if (Setting.getHomeMenuKey() == 0) new HomeNavDialog(this).show();
            else if (Setting.getHomeMenuKey() == 1) {
                SettingPanelDialog dialog = new SettingPanelDialog(this);
                dialog.binding.options.setVisibility(View.VISIBLE);
                dialog.show();
            } else if (Setting.getHomeMenuKey() == 2) {
                SettingSelectDialog dialog = new SettingSelectDialog(this);
                dialog.type = 0;
                dialog.show();
            }
            else if (Setting.getHomeMenuKey() == 3) LiveActivity.start(this);
            else if (Setting.getHomeMenuKey() == 4) HistoryActivity.start(this);
            else if (Setting.getHomeMenuKey() == 5) startActivity(new Intent(this, SearchActivity.class));
            else if (Setting.getHomeMenuKey() == 6) PushActivity.start(this, 2);
            else if (Setting.getHomeMenuKey() == 7) KeepActivity.start(this);
            else if (Setting.getHomeMenuKey() == 8) startActivity(new Intent(this, SettingActivity.class));
        }
        if (!isTop && Tools.isMenuKey(event)) {
            // Tab and page indexes match, so the current page's Class is read from rowsAdapter at
            // the page index.
            toggleFilter((Class) rowsAdapter.get(binding.pager.getCurrentItem()));
        }
        // A long back press on a type page clears its page stack and refreshes it. A
        // HomeUpdateTask is posted for 2 s later, and keyLongPressed is set.
        if (!isTop && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.isLongPress()) {
            TypeFragment fragment = getTypeFragment();
            if (!fragment.pages.isEmpty()) {
                fragment.pages.clear();
                fragment.refresh();
                App.post(new HomeUpdateTask(this, 0), 2000L);
                keyLongPressed = true;
            }
        }
        // The event is always passed on, so normal key handling still runs after the actions
        // above.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Ends the splash. Calls may repeat (timer, video end, zero delay); the visibility check and
     * homeNoticePosted keep the work to once.
     */
    public final void hideSplash() {
        // Removes any pending hide post first, so a timer armed earlier cannot run this again
        // later.
        App.removeCallbacks(hideSplashTask);
        if (BaseActivity.isVisible(binding.splash)) {
            // The player is released before the splash view goes away.
            releaseSplashPlayer();
            binding.splash.setVisibility(View.GONE);
            binding.splashStatus.setVisibility(View.VISIBLE);
            // Clears the splash state so a later playSplashVideo starts from scratch.
            splashTimerPending = false;
            pendingVideoUrl = null;
        }
        // homeNoticePosted is never cleared here, so this notice is posted at most once per activity.
        if (!homeNoticePosted) {
            homeNoticePosted = true;
            App.post(new HomeNoticeTask(this, 2), 300L);
        }
    }

    public final void loadHomeContent() {
        // The title and result are reset even when no home site is set and the method returns
        // early.
        result = Result.empty();
        binding.title.setText(DimenUtils.getString(R.string.app_name));
        if (VodConfig.get().getHome().getKey().isEmpty()) return;
        // Saves the focused view before the progress state takes over the home page.
        focusBeforeLoad = getCurrentFocus();
        getHomeFragment().binding.progress.setState(2);
        // The result comes back through the observer registered in initView.
        viewModel.homeContent();
    }

    public final void releaseSplashPlayer() {
        // No-op without a splash player. Clearing the field lets playSplashVideo build a fresh player next
        // time.
        if (splashPlayer == null) return;
        // The listener is removed before release, so the released player sends no more state
        // changes into PlayerListener.
        splashPlayer.removeListener(playerListener);
        splashPlayer.release();
        splashPlayer = null;
        // Detaches the view from the released player.
        binding.splashVideo.setPlayer(null);
    }

    public final void startLoad() {
        // A hide delay of 0 means no splash at all. showSplashStatus also stays silent in that
        // case.
        boolean noSplash = getSplashHideDelay() == 0;
        if (noSplash) {
            binding.splash.setVisibility(View.GONE);
        } else {
            binding.splash.setVisibility(View.VISIBLE);
            SplashConfig splash = getSplashConfig();
            // Shows the splash from whatever config is already stored, before the admin load
            // finishes.
            if (splash.video) playSplashVideo(splash.url, splash.sound);
            else showSplashImage();
        }

        // Each toolbar button gets a nav or an item click listener with its own index. The two
        // listener kinds alternate down the toolbar.
        binding.service.setOnClickListener(new HomeNavClickListener(this, 0));
        binding.search.setOnClickListener(new HomeItemClickListener(this, 0));
        binding.history.setOnClickListener(new HomeNavClickListener(this, 1));
        binding.keep.setOnClickListener(new HomeItemClickListener(this, 1));
        binding.push.setOnClickListener(new HomeNavClickListener(this, 2));
        binding.user.setOnClickListener(new HomeItemClickListener(this, 2));
        binding.live.setOnClickListener(new HomeNavClickListener(this, 3));
        binding.info.setOnClickListener(new HomeItemClickListener(this, 3));

        showSplashStatus("正在启动,请稍后...");
        // success, error and message are the three outcomes of the admin load. The splash stays up
        // until one of the hide paths runs.
        HawkAdm.get().load(new AdmCallback() {
            @Override
            public final void success() {
                // Picks the splash again after the load, since getSplashConfig reads the admin
                // config that HawkAdm holds.
                SplashConfig splash = getSplashConfig();
                if (splash.video) playSplashVideo(splash.url, splash.sound);
                else showSplashImage();
                int delay = getSplashHideDelay();
                if (delay == 0) hideSplash();
                else {
                    boolean videoSplash = getSplashConfig().video;
                    // Image splash: hide after the delay. For example, 5000 ms hides it 5 s later.
                    if (!videoSplash) App.post(hideSplashTask, delay);
                    else {
                        boolean playerReady = splashPlayer != null && splashPlayer.getPlaybackState() == Player.STATE_READY;
                        // Video that is not ready yet: a 15 s fallback hide is posted.
                        // PlayerListener replaces it with the real delay when playback becomes
                        // ready.
                        if (!playerReady) App.post(hideSplashTask, 15000L);
                        else if (!splashTimerPending) {
                            int finalDelay = getSplashHideDelay();
                            if (finalDelay == 0) hideSplash();
                            else {
                                splashTimerPending = true;
                                App.removeCallbacks(hideSplashTask);
                                App.post(hideSplashTask, finalDelay);
                            }
                        }
                    }
                }

                // applyCustomConfig runs directly only when the custom config is already stored. Otherwise the
                // config is loaded first.
                if (!HawkCustom.get().hasConfig()) HawkCustom.get().load(new HomeRefreshCallback(HomeActivity.this));
                else applyCustomConfig();

                // startLoad can run again (HomeLoadCallback reload). This flag keeps the wall, live and
                // vod configs from being initialised twice.
                if (!configLoaded) {
                    WallConfig.get().init();
                    LiveConfig.get().init().load();
                    VodConfig.get().init().load(new HomeVodConfigCallback(HomeActivity.this, ""), true);
                    configLoaded = true;
                }

                // Runs the update task off the main thread.
                App.execute(new HomeUpdateTask(HomeActivity.this, 3));

                List<Adm.DataBean.MarqueeListBean> nodes = HawkAdm.getMarqueeList();
                // No marquee entries: stop any running animation, reset the offset, hide the bar
                // and show the spacer in its place.
                if (nodes == null || nodes.isEmpty()) {
                    HomeMarqueeTextView marquee = binding.marquee;
                    ValueAnimator animator = marquee.animator;
                    if (animator != null) {
                        animator.cancel();
                        marquee.animator = null;
                    }
                    marquee.setTranslationX(0f);
                    binding.marqueeBar.setVisibility(View.GONE);
                    binding.toolbarMiddleSpacer.setVisibility(View.VISIBLE);
                } else {
                    List<String> texts = new ArrayList<>();
                    for (Adm.DataBean.MarqueeListBean node : nodes) {
                        String title = node.getTitle() == null ? "" : node.getTitle().trim();
                        String content = node.getContent();
                        // Tags are stripped and whitespace runs become one space. For example,
                        // "<p>Hi\n  there</p>" becomes "Hi there".
                        String body = TextUtils.isEmpty(content) ? "" : content.replaceAll("<[^>]+>", "").replaceAll("\\s+", " ").trim();
                        // Title and body are joined with an ideographic space, or either one is
                        // used alone. An entry where both are empty is skipped.
                        String merged = title.isEmpty() ? body : (body.isEmpty() ? title : title + "\u3000" + body);
                        if (!TextUtils.isEmpty(merged)) texts.add(merged);
                    }
                    // Every entry came out empty, so the bar is hidden as in the no-list case.
                    if (texts.isEmpty()) {
                        HomeMarqueeTextView marquee = binding.marquee;
                        ValueAnimator animator = marquee.animator;
                        if (animator != null) {
                            animator.cancel();
                            marquee.animator = null;
                        }
                        marquee.setTranslationX(0f);
                        binding.marqueeBar.setVisibility(View.GONE);
                        binding.toolbarMiddleSpacer.setVisibility(View.VISIBLE);
                    } else {
                        binding.toolbarMiddleSpacer.setVisibility(View.GONE);
                        binding.marqueeBar.setVisibility(View.VISIBLE);
                        Adm.DataBean.SiteConfigBean siteConfig = HawkAdm.getSiteConfig();
                        // The duration is in ms. marquee_interval_seconds "8" gives 8000, "0" or
                        // "-3" gives 1000, and text that does not parse keeps 12000.
                        int scrollDuration = 12_000;
                        if (siteConfig != null) {
                            String marqueeSec = siteConfig.getMarquee_interval_seconds();
                            if (marqueeSec != null && !marqueeSec.isEmpty()) {
                                try { scrollDuration = Math.max(1, Integer.parseInt(marqueeSec.trim())) * 1_000; } catch (Exception ignored) { }
                            }
                        }
                        // Posted to the bar, so the marquee starts after the bar's visibility
                        // change has been processed.
                        binding.marqueeBar.post(new MarqueeTask(scrollDuration, HomeActivity.this, texts, 3));
                    }
                }
                // The logo loads last, after the custom config and marquee steps.
                loadLogo();
            }

            @Override
            public final void error(String msg) {
                // Shows the failure text under the splash, then opens the crash dialog.
                showSplashStatus(msg);
                CrashDialogHolder.CrashDialogCallback callback = new CrashDialogHolder.CrashDialogCallback() { };
                CrashDialogHolder holder = new CrashDialogHolder(HomeActivity.this, callback);
                Dialog dialog = holder.dialog;
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                // The dialog is 55% of the screen width, with no dim behind it. A 1920 px wide
                // screen gives 1056 px.
                lp.width = (int) (DimenUtils.getDisplayMetrics().widthPixels * 0.55f);
                dialog.getWindow().setAttributes(lp);
                dialog.getWindow().setDimAmount(0.0f);
                dialog.setOnDismissListener(holder);
                dialog.show();
                DialogCrashBinding crashBinding = holder.binding;
                // The QR code encodes the same address that is shown as text below it.
                crashBinding.code.setImageBitmap(QRCode.getBitmap(200, 0, CrashDialogHolder.getAddress()));
                ((TextView) crashBinding.message).setText("连接服务器失败~建议扫码或访问下面的地址查看发布页");
                ((TextView) crashBinding.address).setText(CrashDialogHolder.getAddress());
                // Each dialog button gets a listener with its own index.
                crashBinding.positive.setOnClickListener(new DialogActionListener(holder, 0));
                crashBinding.neutral.setOnClickListener(new ClickActionListener(11, holder));
                crashBinding.negative.setOnClickListener(new DialogActionListener(holder, 1));
            }

            @Override
            public final void message(String msg) {
                // Progress messages from the load replace the splash status text.
                showSplashStatus(msg);
            }
        });
    }

    public final void applyCustomConfig() {
        // The service, live, push and info buttons are only ever made visible here, never hidden.
        String service = HawkAdm.getService();
        if (service != null) binding.service.setVisibility(View.VISIBLE);
        if (HawkCustom.get().getConfig("home_live", false)) binding.live.setVisibility(View.VISIBLE);
        if (HawkCustom.get().getConfig("home_push", false)) binding.push.setVisibility(View.VISIBLE);
        if (HawkCustom.get().getConfig("home_info", false)) binding.info.setVisibility(View.VISIBLE);
        boolean autoLogin = HawkCustom.get().getConfig("auto_logon", false);
        // A stored login refreshes the user through index. Otherwise auto_logon triggers auto
        // registration.
        if (HawkUser.checkLogin()) new AdmUtils().index(new UserLoginCallback());
        else if (autoLogin) new AdmUtils().autoRegister(new AutoRegisterCallback(), true);
        // While app_e is "false", home_history is forced on and home_ui to 0 on every call.
        if (((String) Hawk.get("app_e", "false")).equals("false")) {
            Prefers.put("home_history", true);
            Prefers.put("home_ui", 0);
        }
        // app_g marks the first run: home_ui is copied once from the custom config (0 when app_e
        // is "false"), and history stays on only when that ui is 0.
        if (!Hawk.get("app_g", false)) {
            int ui = HawkCustom.get().getConfig("home_ui", 0);
            boolean status = ((String) Hawk.get("app_e", "false")).equals("false");
            if (status) ui = 0;
            Hawk.put("app_g", true);
            Prefers.put("home_history", ui == 0);
            Prefers.put("home_ui", ui);
        }
        binding.cover.setVisibility(View.GONE);
        // Hides the cover and relays out after the flags above are applied.
        refreshLayout();
    }

    public final void setConfig(Config config, String info) {
        // A file config without storage permission asks for it first; ConfigPermissionCallback
        // receives the config and info.
        if (config.getUrl().startsWith("file") && androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            PermissionX.init(this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).request(new ConfigPermissionCallback(this, config, info, 1));
        } else if (config.getType() == 0) {
            getHomeFragment().binding.progress.setState(2);
            VodConfig.load(config, new HomeVodConfigCallback(this, info));
        }
    }

    public final void applyHomeUi() {
        // ui 0 gives the picture full width, and ui 1 wraps its content. Both keep it hidden until
        // a detail event shows it. Other values leave its size alone.
        if (Setting.getHomeUi() == 0) {
            binding.pic.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.pic.setLayoutParams(binding.pic.getLayoutParams());
            binding.pic.setVisibility(View.GONE);
        } else if (Setting.getHomeUi() == 1) {
            binding.pic.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding.pic.setLayoutParams(binding.pic.getLayoutParams());
            binding.pic.setVisibility(View.GONE);
        }
        binding.cover.setVisibility(View.GONE);
    }

    public final void loadLogo() {
        String localLogoUrl = Hawk.get("picture_logo_img", "");
        if (!TextUtils.isEmpty(localLogoUrl) && localLogoUrl.length() > 8) {
            int sizePx = getResources().getDimensionPixelSize(R.dimen.home_toolbar_logo_global);
            setLogoSize(sizePx);
            Glide.with(this).clear(binding.logo);
            Glide.with(this).load(localLogoUrl).fitCenter().override(sizePx, sizePx).listener(new HomeLogoLoadListener(HomeActivity.this)).into(binding.logo);
        } else if (!isFinishing()) {
            Glide.with(this).clear(binding.logo);
            showDefaultBrand();
        }
    }

    public final void showSplashStatus(String msg) {
        // Does nothing when the splash is disabled by a zero hide delay.
        if (getSplashHideDelay() == 0) return;
        binding.splashStatus.setVisibility(View.VISIBLE);
        binding.speed.setText(msg);
    }

    @Override
    public final void onBackPressed() {
        // The home page uses the default back behaviour.
        if (binding.pager.getCurrentItem() == 0) {
            super.onBackPressed();
            return;
        }
        Class type = (Class) rowsAdapter.get(binding.pager.getCurrentItem());
        // getFilter is a Boolean, so null and false both skip to the next case: an open filter
        // closes first, then stacked pages go back one step.
        if (type.getFilter() != null && type.getFilter()) {
            toggleFilter(type);
        } else if (!getTypeFragment().pages.isEmpty()) {
            getTypeFragment().goBack();
        } else if (!keyLongPressed) {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCastEvent(CastEvent event) {
        // Same config: the history is updated with the current cid and the video starts at once.
        // Otherwise the event's config is loaded first, and HomeCastCallback continues from there.
        if (VodConfig.get().getConfig().equals(event.config)) {
            int cid = VodConfig.getCid();
            History history = event.history.update(cid);
            VideoActivity.start(this, history.getSiteKey(), history.getVodId(), history.getVodName(), history.getVodPic(), null, true, true, false);
        } else {
            VodConfig.load(event.config, new HomeCastCallback(this, event));
        }
    }

    @Override
    public final void onDestroy() {
        // The hide post is removed and the player released before super.onDestroy, so no hide runs
        // on a destroyed activity.
        App.removeCallbacks(hideSplashTask);
        releaseSplashPlayer();
        super.onDestroy();
        // Cancels calls tagged with this activity, such as the detail lookup in onRefreshEvent.
        OkHttp.cancel(this);
        WallConfig.get().clear();
        LiveConfig.get().clear();
        VodConfig.get().clear();
        // With backup_auto on, a backup cache task runs as the activity goes.
        if (Prefers.getBoolean("backup_auto")) App.execute(new CacheTaskRunnable(3, new ApiCallback()));
        ProxyServer server = ProxyServer.Loader.INSTANCE;
        ProxyHttpServer nano = server.server;
        // The proxy server is stopped and its field cleared, then each proxy entry is told to
        // exit.
        if (nano != null) nano.stop();
        server.server = null;
        ArrayList<ProxyManager.Entry> entries = ProxyManager.Holder.INSTANCE.items;
        if (entries != null) {
            for (ProxyManager.Entry entry : entries) entry.exit();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to the running activity goes through handleIntent.
        handleIntent(intent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The clock's timer is cancelled while the screen is not visible; onResume starts the
        // clock again.
        Timer timer = clockTask.timer;
        if (timer != null) timer.cancel();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Restarts the clock and reapplies the toolbar and home UI settings each time the screen
        // returns.
        clockTask.start();
        refreshToolbar();
        applyHomeUi();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        super.onRefreshEvent(event);
        // Dispatches on the event type's ordinal: 0 reloads the logo, 1 trims the home list, 2 and
        // 5 reload home content, 3 refreshes the home fragment, and 11 shows a detail.
        int type = event.type.ordinal();
        if (type == 0) {
            loadLogo();
        } else if (type == 1) {
            HomeFragment fragment = getHomeFragment();
            // Items past the fixed count are removed. With 3 fixed items and 10 in total, 7 are
            // removed starting at index 3.
            int start = fragment.getFixedCount();
            ArrayObjectAdapter adapter = fragment.adapter;
            adapter.removeItems(start, adapter.size() - start);
        } else if (type == 2 || type == 5) {
            loadHomeContent();
        } else if (type == 3) {
            getHomeFragment().refresh();
        } else if (type == 11) {
            // Detail text is "name|remark|extra|pic".
            String[] parts = event.text.split("\\|", 4);
            String name = parts.length > 0 ? parts[0] : "";
            String remark = parts.length > 1 ? parts[1] : "";
            String extra = parts.length > 2 ? parts[2] : "";
            String pic = parts.length > 3 ? parts[3] : "";
            if (!TextUtils.isEmpty(pic)) {
                // Home UI 0 loads the picture here with its own sizing. Other UIs hand it to
                // ImgUtil.load.
                if (Setting.getHomeUi() == 0) {
                    String adminUrl = Utils.getAdminUrl(pic);
                    ImageView view = binding.pic;
                    ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER;
                    view.setScaleType(scaleType);
                    view.setVisibility(!TextUtils.isEmpty(adminUrl) ? View.VISIBLE : View.GONE);
                    if (!TextUtils.isEmpty(adminUrl)) {
                        // The size multiplier is quality×0.3+0.4, so quality 0 gives 0.4 and
                        // quality 2 gives 1.0. The signature includes the quality, so each quality
                        // is cached separately.
                        Glide.with(App.get()).asDrawable().load(ImgUtil.getModel(adminUrl)).dontAnimate()
                                .sizeMultiplier(Setting.getQuality() * 0.3F + 0.4F)
                                .signature(new ObjectKey(adminUrl + "_" + Setting.getQuality()))
                                .listener(new ScaleListener(view, scaleType)).into(view);
                    } else if (name.length() > 0) {
                        // With no usable URL, the first letter of the name is drawn as the picture
                        // instead.
                        view.setImageDrawable(ImgUtil.getTextDrawable(name.substring(0, 1), true));
                    }
                } else {
                    ImgUtil.load(name, Utils.getAdminUrl(pic), binding.pic, ImageView.ScaleType.CENTER, true);
                }
                binding.pic.setVisibility(View.VISIBLE);
            } else {
                binding.pic.setVisibility(View.GONE);
            }
            HomeFragment fragment = getHomeFragment();
            fragment.binding.name.setText(name);
            fragment.setDetail(remark);
            fragment.binding.remark.setText(extra);
            // With no remark, the description is fetched from the vodblurb URL with the name
            // appended, URL-encoded.
            if (remark.isEmpty()) {
                // Cancels any earlier lookup tagged with this activity, so only the latest name's
                // description comes back.
                OkHttp.cancel(this);
                // The vodblurb custom config replaces the default base. The name is appended
                // URL-encoded, for example a space becomes %20.
                String url = HawkCustom.get().getConfig("vodblurb", "https://api.tiankongapi.com/api.php/provide/vod/?ac=detail&wd=") + Uri.encode(name);
                Request.Builder request = new Request.Builder().url(url);
                request.tag(this);
                // The call is queued asynchronously; HomeDetailCallback handles the response.
                OkHttp.client().newCall(request.build()).enqueue(new HomeDetailCallback(this));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServerEvent(ServerEvent event) {
        int type = event.type.ordinal();
        // 0 opens collect search for the text, 1 pushes the text as a video, and 3 logs in with
        // "name|text" unless a login is already stored, which only shows a toast. Other types are
        // ignored.
        if (type == 0) CollectActivity.start(this, event.text, true);
        else if (type == 1) VideoActivity.push(this, event.text);
        else if (type == 3) {
            if (HawkUser.checkLogin()) ToastUtils.show("您已登录");
            else new AdmUtils().logon(event.name + "|" + event.text, new UserSaveCallback());
        }
    }

    @Override
    public final void requestStoragePermission() {
        // MultiCallback receives the outcome of the storage permission request.
        PermissionX.init(this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).request(new MultiCallback(11, this));
    }

    public final void refreshToolbar() {
        // The site lock icon follows Setting.isHomeSiteLock on every refresh.
        binding.homeSiteLock.setVisibility(Setting.isHomeSiteLock() ? View.VISIBLE : View.GONE);
        float timeSizePx = getResources().getDimension(R.dimen.home_toolbar_time_text_size);
        float titleSizePx = getResources().getDimension(R.dimen.home_toolbar_brand_text_size);
        // Sizes are set in px from dimens, so the values are not scaled a second time.
        binding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSizePx);
        binding.time.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeSizePx);
        // The logo follows the title size only while the title is visible, matching
        // showDefaultBrand.
        if (binding.title.getVisibility() == View.VISIBLE) setLogoSize(Math.round(binding.title.getPaint().getTextSize()));
        // Posted to the toolbar, so it runs after the size changes above have been queued.
        binding.toolbar.post(new HomeUpdateTask(this, 1));
    }

    public final void openSettings() {
        // When home_buttons lacks "6", the nav dialog opens instead of settings. With the site
        // lock on, settings do not open at all.
        if (!Prefers.getString("home_buttons", Button.getDefaultButtons()).contains("6")) {
            new HomeNavDialog(this).show();
            return;
        }
        if (Setting.isHomeSiteLock()) return;
        SettingPanelDialog dialog = new SettingPanelDialog(this);
        dialog.binding.options.setVisibility(View.VISIBLE);
        dialog.show();
    }

    public final void showSplashImage() {
        // Image mode hides the video view and frees any splash player.
        binding.splashVideo.setVisibility(View.GONE);
        releaseSplashPlayer();
        try {
            File bg = FileUtil.getWall(8888);
            // A non-empty local wall file is used as the background. Otherwise the bundled splash
            // is used when an admin config is stored, or plain black when none is.
            boolean useLocalBg = bg.exists() && bg.length() >= 1;
            if (useLocalBg) binding.splash.setBackgroundDrawable(WallConfig.drawable(Drawable.createFromPath(bg.getAbsolutePath())));
            else {
                boolean hasAdmin = !TextUtils.isEmpty(HawkAdm.getAdmConfig(""));
                if (hasAdmin) binding.splash.setBackgroundResource(R.drawable.ic_app_splash);
                else binding.splash.setBackgroundColor(Color.BLACK);
            }
        } catch (Exception e) {
            // Any failure deletes the wall file, so a broken file is not tried again, and the
            // bundled splash is shown.
            FileUtil.getWall(8888).delete();
            binding.splash.setBackgroundResource(R.drawable.ic_app_splash);
        }
    }

    /**
     * Video splash. The player is built once and kept until releaseSplashPlayer; later calls only adjust volume
     * and, when needed, the source.
     */
    public final void playSplashVideo(String url, boolean isSound) {
        // The splash is brought in front of the content, with black behind the video while it
        // loads, and the video fills the view by zooming.
        binding.splash.setVisibility(View.VISIBLE);
        binding.splash.bringToFront();
        binding.splash.setBackgroundColor(Color.BLACK);
        binding.splashVideo.setVisibility(View.VISIBLE);
        binding.splashVideo.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        if (splashPlayer == null) {
            ExoPlayer.Builder builder = new ExoPlayer.Builder(App.get());
            // Buffer durations must keep: playback >= 0, min >= playback, max >= min.
            DefaultLoadControl loadControl = new DefaultLoadControl.Builder().setBufferDurationsMs(1500, 8000, 500, 500).build();
            builder.setLoadControl(loadControl);
            DefaultRenderersFactory renderersFactory = RendererEvents.factory(App.get());
            renderersFactory.setEnableDecoderFallback(true);
            // The mode is |decode−2|: decode 2 gives mode 0, 1 gives 1 and 0 gives 2.
            renderersFactory.setExtensionRendererMode(Math.abs(Setting.getDecode(2) - 2));
            builder.setRenderersFactory(renderersFactory);
            MediaSource.Factory mediaSourceFactory = Factory.createSourceFactory();
            builder.setMediaSourceFactory(mediaSourceFactory);
            splashPlayer = builder.build();
            // No on-screen controls; the player starts as soon as it is ready.
            binding.splashVideo.setUseController(false);
            binding.splashVideo.setPlayer(splashPlayer);
            splashPlayer.addListener(playerListener);
            splashPlayer.setPlayWhenReady(true);
        }
        float volume = isSound ? 1.0f : 0.0f;
        // Volume is applied on every call, including to a player that already exists.
        splashPlayer.setVolume(volume);
        // The same URL in a state other than idle keeps playing without a restart. Anything else
        // reloads the source below.
        if (TextUtils.equals(url, pendingVideoUrl) && splashPlayer.getPlaybackState() != Player.STATE_IDLE) return;

        // A new source resets the timer state. Any pending hide is dropped before the 15 s
        // fallback is posted again below.
        pendingVideoUrl = url;
        splashTimerPending = false;
        App.removeCallbacks(hideSplashTask);
        MediaSource source = Factory.getSource(Collections.emptyMap(), url, null, new ArrayList<>(), null, null, 0);
        List<MediaSource> sources = Collections.singletonList(source);
        // true resets the position, so a new source always starts from the beginning.
        splashPlayer.setMediaSources(sources, true);
        splashPlayer.prepare();
        // Fallback hide in case the player never reaches the ready state.
        App.post(hideSplashTask, 15000L);
    }

    public final void toggleFilter(Class item) {
        // A null filter means the type cannot be filtered, so nothing happens.
        if (item.getFilter() == null) return;
        getTypeFragment().setFilter(item.toggleFilter());
        // Every tab after home is redrawn. With 5 tabs the range starts at 1 and covers 4 items.
        rowsAdapter.notifyArrayItemRangeChanged(1, rowsAdapter.size() - 1);
    }

    @Override
    public final void setConfig(Config config) {
        // Loads without an extra message.
        setConfig(config, "");
    }

    public static SplashConfig getSplashConfig() {
        // A stored splash_video_url wins, with its sound flag defaulting to on. Next comes the
        // admin app_config splashimage when it is a video, with sound when splashsound is "1".
        // Anything else gives the image splash.
        if (SplashUtil.isVideoUrl(Hawk.get("splash_video_url", ""))) return new SplashConfig(true, Hawk.get("splash_video_url", ""), Hawk.get("splash_video_sound", true));
        Adm adm = HawkAdm.loadAdmConfig("");
        boolean hasConfig = adm != null && adm.getData() != null && adm.getData().getSiteConfig() != null;
        if (!hasConfig) return new SplashConfig(false, "", false);
        Adm.DataBean.SiteConfigBean.AppConfigBean appConfig = adm.getData().getSiteConfig().getApp_config();
        if (appConfig == null) return new SplashConfig(false, "", false);
        String url = Utils.getAdminUrl(appConfig.getSplashimage());
        if (SplashUtil.isVideoUrl(url)) return new SplashConfig(true, url, "1".equals(appConfig.getSplashsound()));
        return new SplashConfig(false, "", false);
    }

    public static int getSplashHideDelay() {
        boolean hasHawkDelay = Hawk.contains("splash_hide_seconds");
        // A stored splash_hide_seconds value wins and is converted to ms.
        if (hasHawkDelay) return Hawk.get("splash_hide_seconds", 5) * 1_000;
        Adm adm = HawkAdm.loadAdmConfig("");
        boolean hasConfig = adm != null && adm.getData() != null && adm.getData().getSiteConfig() != null;
        if (!hasConfig) return 5_000;
        String raw = adm.getData().getSiteConfig().getSplash_hide_seconds();
        if (raw == null || raw.isEmpty()) return 5_000;
        // The admin value is in seconds: "3" gives 3000, "-2" gives 0 (no splash), and text that
        // does not parse gives 5000.
        try { return Math.max(0, Integer.parseInt(raw)) * 1_000; } catch (Exception ignored) { return 5_000; }
    }

    public static void setIconSize(TextView view, int sizePx) {
        if (view == null) return;
        // Uses the start drawable. After resizing it square, it is set as the only compound
        // drawable, so any top, end or bottom drawables are dropped.
        Drawable drawable = view.getCompoundDrawablesRelative()[0];
        if (drawable == null) return;
        drawable.setBounds(0, 0, sizePx, sizePx);
        androidx.core.widget.TextViewCompat.setCompoundDrawablesRelative(view, drawable, null, null, null);
    }

    /**
     * A single instance, so the listener removed in releaseSplashPlayer is the one that was added.
     */
    public final PlayerListener playerListener = new PlayerListener();
    /**
     * A single instance, so each removeCallbacks cancels every earlier post of this task.
     */
    public final HomeNoticeTask hideSplashTask = new HomeNoticeTask(this, 0);
    public ExoPlayer splashPlayer;
    /**
     * The URL the splash player was last given. hideSplash clears it.
     */
    public String pendingVideoUrl;
    /**
     * True once the real hide delay has been armed for the current source. playSplashVideo and
     * hideSplash reset it.
     */
    public boolean splashTimerPending;
    /**
     * Saved by loadHomeContent before the progress state takes focus.
     */
    public View focusBeforeLoad;
    /**
     * Set the first time hideSplash runs and not cleared by any method shown here.
     */
    public boolean homeNoticePosted;
    public boolean restoring;
    /**
     * A single instance that the tab listener posts on each tab selection.
     */
    public final SelectPageRunnable selectPageRunnable = new SelectPageRunnable();

    public final class HomePagerAdapter extends FragmentStatePagerAdapter {
        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
            // The page count always equals the number of tabs.
            return rowsAdapter.size();
        }

        public final void a() {
        }

        @Override
        public final Fragment getItem(int position) {
            // Page 0 is the home fragment. Every other page is a TypeFragment for the tab's Class
            // under the current home site, with typeFlag "1" passed as true.
            if (position == 0) return new HomeFragment();
            Class type = (Class) rowsAdapter.get(position);
            return TypeFragment.newInstance(VodConfig.get().getHome().getKey(), type.getTypeId(), type.getStyle(), type.getExtend(false), "1".equals(type.getTypeFlag()));
        }
    }

    private final class PlayerListener implements Player.Listener {
        @Override
        public final void onPlaybackStateChanged(int playbackState) {
            if (playbackState == Player.STATE_READY) {
                // Once ready, the hide timer starts once, replacing the 15 s fallback from playSplashVideo.
                if (splashTimerPending) return;
                int delay = getSplashHideDelay();
                if (delay == 0) hideSplash();
                else { splashTimerPending = true; App.removeCallbacks(hideSplashTask); App.post(hideSplashTask, delay); }
            } else if (playbackState == Player.STATE_ENDED) hideSplash();
        }
    }

    private final class SelectPageRunnable implements Runnable {
        @Override
        public final void run() {
            // Reads the selection when it runs, not when it was posted. It also shows the toolbar
            // and hides the blank view.
            int position = binding.recycler.getSelectedPosition();
            binding.pager.setCurrentItem(position);
            binding.toolbar.setVisibility(View.VISIBLE);
            binding.blank.setVisibility(View.GONE);
        }
    }

    /**
     * Splash choice from getSplashConfig. url is empty unless video is true.
     */
    public static final class SplashConfig {
        public final boolean video;
        public final String url;
        public final boolean sound;

        public SplashConfig(boolean hasVideo, String url, boolean isSound) {
            video = hasVideo;
            this.url = url;
            sound = isSound;
        }
    }
}
