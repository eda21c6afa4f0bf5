/*
 * One class fills many callback roles, chosen by the integer kind and the target object given at
 * construction. Each interface method casts target to the type its role needs. The methods that
 * several roles share (accept, apply, onChanged and invoke) switch on kind, and any unmatched kind
 * falls to the default branch. The roles include IME content commits, subtitle sample buffering,
 * player listener notification, display refresh-rate tracking, Room database steps, LiveData
 * result handling on several screens, permission results, OkHttp listener lookup, Rhino scope
 * setup and negated predicates. Target is cast without a check, so kind and target must be paired
 * to suit the method that will be called.
 */
package input.compat;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import android.widget.ProgressBar;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;
import androidx.lifecycle.Observer;
import androidx.media3.common.C;

import app.callback.HomeUpdateTask;
import app.callback.SettingCallback;
import core.Setting;
import presenters.EpisodePresenter;
import vodpresenters.VodPresenter;
import app.sync.HomeRecommendation;
import app.ui.fragment.CollectResultFragment;
import fragment.HomeFragment;
import fragment.TypeFragment;

import com.github.ralmelia.utils.Prefers;
import com.github.ralmelia.utils.Trans;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.api.config.CacheTaskRunnable;
import com.ixtevex.android.tv.api.config.VodConfig;
import com.ixtevex.android.tv.bean.Collect;
import com.ixtevex.android.tv.bean.Episode;
import com.ixtevex.android.tv.bean.Filter;
import com.ixtevex.android.tv.bean.Result;
import com.ixtevex.android.tv.bean.Style;
import com.ixtevex.android.tv.ui.activity.CollectActivity;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.SettingActivity;
import com.ixtevex.android.tv.ui.custom.CustomVerticalGridView;
import com.orhanobut.hawk.Hawk;

import media.player.MetadataUpdate;
import media.player.ParameterUpdate;
import player.PlayerControl;
import media.player.StateUpdate;
import media.player.VideoDimensions;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import media.ListenerRegistry;
import media.util.Logger;
import media.ValueConsumer;

import app.ui.dialog.VerticalGridHolder;

import subtitle.CueBuffer;
import subtitle.CueChunk;

import primitive.combinators.BiPredicates;
import primitive.combinators.IntPredicates;
import primitive.combinators.LongPredicates;
import primitive.combinators.Predicates;

import app.player.events.FrameReleaseHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import java9.util.function.BiPredicate;
import java9.util.function.IntPredicate;
import java9.util.function.LongPredicate;
import java9.util.function.Predicate;

import mapping.Mapper;

import media.engine.PlayerImpl;

import okhttp3.Call;
import okhttp3.EventListener;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextAction;
import org.mozilla.javascript.tools.shell.Global;

import com.permissionx.guolindev.callback.RequestCallback;

import serial.CueEncoder;

import session.SessionEventDispatcher;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.ixtevex.android.tv.db.AppDatabase;

import util.Lists;

public final class TaskDispatcher implements InputConnectionCompat.OnCommitContentListener, ListenerRegistry.Event, ValueConsumer, FrameReleaseHelper.DisplayTracker.Listener, Mapper, Observer, RequestCallback, EpisodePresenter.OnClickListener, BiPredicate, IntPredicate, LongPredicate, Predicate, EventListener.Factory, ContextAction {
    /**
     * Picks the branch inside the shared methods. Its meaning depends on the method called: for
     * example, 6 in accept is a session error and 15 in onChanged is the home screen.
     */
    public final int kind;
    /**
     * Role-specific object, cast on each call to whatever the called method needs.
     */
    public final Object target;

    public TaskDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(Episode episode) {
        final VerticalGridHolder recommendFragment = (VerticalGridHolder)target;
        // The clicked episode is selected unless the player is active and that episode is already
        // the activated one. The holder is hidden in both cases.
        if (!recommendFragment.player.active || !episode.isActivated()) {
            recommendFragment.player.select(episode);
        }
        recommendFragment.hide();
    }


    @Override
    public final void accept(Object o) {
        // Kind 6 passes the stored exception to the session listener given as o. Every other kind
        // treats target as a CueBuffer and o as a cue chunk.
        switch (kind) {
            case 6: {
                final SessionEventDispatcher.Listener listener = (SessionEventDispatcher.Listener) o;
                final Exception ex = (Exception) target;
                listener.onSessionError(ex);
                return;
            }
            default: {
                final CueBuffer buffer = (CueBuffer) target;
                final CueChunk chunk = (CueChunk) o;
                final long startTimeUs = chunk.startTimeUs;
                // The chunk's cues and duration are encoded into one byte sample, stamped with the
                // chunk's start time.
                final byte[] encoded = CueEncoder.encode(chunk.durationUs, chunk.cues);
                final CueBuffer.Sample sample = new CueBuffer.Sample(startTimeUs, encoded);
                buffer.samples.add(sample);
                final long seekTimeUs = buffer.seekTimeUs;
                // C.TIME_UNSET marks an unset seek time. Every sample is stored, but a chunk
                // starting before a set seek time is not output.
                if (seekTimeUs != C.TIME_UNSET && chunk.startTimeUs < seekTimeUs) {
                    return;
                }
                // Example: with seekTimeUs at 5,000,000, a chunk starting at 4,000,000 is stored
                // but not output, while one starting at 5,000,000 is output.
                buffer.output(sample);
            }
        }
    }

    @Override
    public final BiPredicate and(final BiPredicate biPredicate) {
        // The and, or and negate methods only build combined predicates through the combinator
        // helpers; nothing is evaluated until test is called.
        return BiPredicates.and(this, biPredicate);
    }

    /**
     * Turns an IME content commit into a ContentInfoCompat and hands it to the receive-content
     * pipeline of the View held in target.
     */
    public final boolean onCommitContent(final InputContentInfoCompat inputContent, final int flags, Bundle bundle) {
        final View view = (View) this.target;
        // The read-URI-permission grant is honored only on API 25+, where InputContentInfo exists.
        if (Build.VERSION.SDK_INT >= 25 && (flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0x0) {
            try {
                // Read access to the content URI is requested before anything reads it; if the
                // request fails, the commit is refused with false.
                inputContent.requestPermission();
            } catch (Exception ex) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", (Throwable)ex);
                return false;
            }
            final InputContentInfo inputContentInfo = (InputContentInfo) inputContent.unwrap();
            // The Bundle is copied rather than added to, so the caller's Bundle is left unchanged.
            bundle = (bundle == null) ? new Bundle() : new Bundle(bundle);
            // The raw platform InputContentInfo travels in the extras under the androidx key,
            // alongside the converted content.
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        // The ClipData carries the content's description and a single item for its content URI.
        final ClipData clipData = new ClipData(inputContent.getDescription(), new ClipData.Item(inputContent.getContentUri()));
        final ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clipData, ContentInfoCompat.SOURCE_INPUT_METHOD);
        builder.setLinkUri(inputContent.getLinkUri());
        builder.setExtras(bundle);
        // performReceiveContent returns the part of the content that was not consumed. Null means
        // everything was handled, which is reported as success.
        return ViewCompat.performReceiveContent(view, builder.build()) == null;
    }

    @Override
    public final void onResult(final boolean allGranted, final List granted, final List denied) {
        // The grant lists are not inspected: whether or not every permission was granted, a cache
        // task of kind 3 is queued with a SettingCallback for the activity.
        final SettingActivity settingActivity = (SettingActivity)target;
        App.execute(new CacheTaskRunnable(3, new SettingCallback(settingActivity)));
    }

    @Override
    public final EventListener create(Call call) { return (EventListener) target; }


    /**
     * Derives frame timing from the display: the refresh interval in nanoseconds, and an offset of
     * 80% of it. Example: a 60 Hz display gives (long)(1e9 / 60) = 16,666,666 ns, and the offset
     * is 80 × 16,666,666 / 100 = 13,333,332 ns.
     */
    public final void updateRefreshRate(Display display) {
        final FrameReleaseHelper helper = (FrameReleaseHelper) target;
        long offsetNs = C.TIME_UNSET;
        if (display != null) {
            helper.refreshIntervalNs = (long) (1.0E9 / display.getRefreshRate());
            // Multiplying by 80 before dividing by 100 keeps the integer result from losing
            // precision.
            offsetNs = 80L * helper.refreshIntervalNs / 100L;
        }
        else {
            Logger.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // Without a display, both the interval and the offset, which is still at its initial
            // value, end up as C.TIME_UNSET.
            helper.refreshIntervalNs = C.TIME_UNSET;
        }
        helper.offsetNs = offsetNs;
    }


    @Override
    public final Object apply(SupportSQLiteDatabase database) {
        switch (kind) {
            case 11:
                database.execSQL((String)target);
                return null;
            default:
                final AppDatabase appDatabase = (AppDatabase) target;
                // The thread check comes first, before the writable database is opened.
                appDatabase.assertNotMainThread();
                final SupportSQLiteDatabase writableDatabase = appDatabase.getOpenHelper().getWritableDatabase();
                // Triggers are synced with the invalidation tracker before the transaction begins.
                appDatabase.getInvalidationTracker().syncTriggers$room_runtime_release(writableDatabase);
                // With write-ahead logging a non-exclusive transaction is started, so readers are
                // not blocked; otherwise a plain beginTransaction is used.
                if (writableDatabase.isWriteAheadLoggingEnabled()) {
                    writableDatabase.beginTransactionNonExclusive();
                }
                else {
                    writableDatabase.beginTransaction();
                }
                // Both branches return null. In this branch the transaction is still open when the
                // method returns.
                return null;
        }
    }



    @Override
    public final void onChanged(Object object) {
        // Handles a loaded Result for one of four screens, chosen by kind: 14 the collect
        // activity, 15 the home activity, 18 a collect result fragment, and anything else a type
        // fragment.
        switch (kind) {
            case 14: {
                final CollectActivity collectActivity = (CollectActivity) target;
                final Result result = (Result) object;

                ((CollectResultFragment) collectActivity.binding.pager.getAdapter().instantiateItem(collectActivity.binding.pager, 0)).addVideos(result.getList());
                // After the pager's first page, at position 0, has received the videos, a Collect
                // entry built from the same list is added to the adapter, and the pager is told
                // its data changed.
                collectActivity.adapter.add(Collect.create(result.getList()));
                collectActivity.binding.pager.getAdapter().notifyDataSetChanged();
                return;
            }
            case 15: {
                final HomeActivity homeActivity = (HomeActivity) target;
                final Result result = (Result) object;
                // Kept on the activity so that later code, including the recommendation string
                // below, reads this same result.
                homeActivity.result = result;

                //筛选源
                List oldTypeList = result.getTypes();
                // The configured category names filter the site's types. An empty selection keeps
                // every type. Otherwise, types are collected in the order of the selected names,
                // each name compared after Trans.s2t conversion with the type name.
                List<String> selTypeNames = VodConfig.get().getHome().getCategories();
                List<com.ixtevex.android.tv.bean.Class> newTypes = new ArrayList<>();
                if (selTypeNames.isEmpty()) {
                    newTypes.addAll(oldTypeList);
                } else {
                    for (String item : selTypeNames) {
                        Iterator it = oldTypeList.iterator();
                        while (it.hasNext()) {
                            com.ixtevex.android.tv.bean.Class type = (com.ixtevex.android.tv.bean.Class) it.next();
                            String typeName = type.getTypeName();
                            // A type that matches two selected names is added twice.
                            if (Trans.s2t(item).equals(typeName))
                                newTypes.add(type);
                        }
                    }
                    // When no name matched, every original type is kept rather than none. Example:
                    // names that match only B among types B and C keep just B, while names
                    // matching neither keep B and C.
                    if (newTypes.isEmpty() && !oldTypeList.isEmpty()) {
                        newTypes.addAll(oldTypeList);
                    }
                }
                result.setTypes(newTypes);

                for (Map.Entry<String, List<Filter>> entry : result.getFilters().entrySet()) {
                    // Each filter list in the result is saved as JSON under a key made from the
                    // home site key and the map key; the next loop reads these back by type id.
                    Prefers.put("filter_" + VodConfig.get().getHome().getKey() + "_" + entry.getKey(), App.gson().toJson(entry.getValue()));
                }
                for (com.ixtevex.android.tv.bean.Class type : result.getTypes()) {
                    // Filters are read back from preferences for each kept type, so a type missing
                    // from this result's filter map can still get filters stored on an earlier
                    // load.
                    type.setFilters(Filter.arrayFrom(Prefers.getString("filter_" + VodConfig.get().getHome().getKey() + "_" + type.getTypeId())));
                }
                // Row 0 is kept; every row after it is removed before the new types are added from
                // index 1.
                if (homeActivity.rowsAdapter.size() > 1) {
                    homeActivity.rowsAdapter.removeItems(1, homeActivity.rowsAdapter.size() - 1);
                }
                if (result.getTypes().size() > 0) {
                    homeActivity.rowsAdapter.addAll(1, result.getTypes());
                }
                // A new HomePagerAdapter is built and set on the pager, and page 0 is marked as
                // the no-scroll item.
                homeActivity.binding.pager.setAdapter(homeActivity.pagerAdapter = homeActivity.new HomePagerAdapter(homeActivity.getSupportFragmentManager()));
                homeActivity.binding.pager.setNoScrollItem(0);
                homeActivity.pagerAdapter.notifyDataSetChanged();

                if (Setting.getHomeMode() == 1) {
                    HomeFragment homeFragment = homeActivity.getHomeFragment();
                    int index = homeFragment.getRecommendIndex();
                    // Any stored app_e value other than "false" turns on the video row. The
                    // default is "false" when nothing is stored. Rows from the recommend index
                    // onward are removed, and one ListRow of the result's videos is appended.
                    if (!Hawk.get("app_e", "false").equals("false")) {
                        if (homeFragment.adapter.size() > index) {
                            homeFragment.adapter.removeItems(index, homeFragment.adapter.size() - index);
                        }
                        List<com.ixtevex.android.tv.bean.Vod> videoList = result.getList();
                        ArrayObjectAdapter videoAdapter = new ArrayObjectAdapter(new VodPresenter(homeFragment));
                        videoAdapter.addAll(0, videoList);
                        homeFragment.adapter.add(new ListRow(videoAdapter));
                    }
                    List<com.ixtevex.android.tv.bean.Vod> resultVodList = result.getList();
                    // Joins the first video's name, content, remarks and picture with "|", in that
                    // order, read back from homeActivity.result, set above.
                    if (resultVodList.size() > 0) {
                        String data = homeActivity.result.getList().get(0).getVodName() + "|" + homeActivity.result.getList().get(0).getVodContent() + "|" + homeActivity.result.getList().get(0).getVodRemarks() + "|" + homeActivity.result.getList().get(0).getVodPic();
                        HomeRecommendation.update(data);
                    }
                }
                // Selects row 1, then posts a HomeUpdateTask of kind 2 to run 200 ms later.
                homeActivity.getHomeFragment().binding.recycler.setSelectedPosition(1);
                App.post(new HomeUpdateTask(homeActivity, 2), 200L);
                return;
            }
            case 18: {
                final CollectResultFragment fragment = (CollectResultFragment) target;
                final Result result = (Result) object;
                // Paging state is updated before the videos are added.
                fragment.paging.update(result);
                fragment.addVideos(result.getList());
                return;
            }
            default: {
                final TypeFragment fragment = (TypeFragment) target;
                final Result result = (Result) object;
                // Captured before paging.update runs, so it reflects the page that was just
                // loaded.
                final boolean firstPage = fragment.paging.page == 1;
                final int size = result.getList().size();
                if (size > 0) {
                    // Folder pages always use the list style. Otherwise the site's style is used
                    // for the current page: the last pushed page's style, or the style passed in
                    // args when no page has been pushed. Either choice goes through
                    // result.getStyle.
                    Style style = result.getStyle(fragment.args.getBoolean("folder") ? Style.list() : VodConfig.get().getSite(fragment.args.getString("key")).getStyle(fragment.pages.isEmpty() ? ((Style) fragment.args.getParcelable("style")) : Lists.fromEnd(fragment.pages, 1).getStyle()));
                    // List-style results are appended directly to the end of the adapter; other
                    // styles go through addVideos with the chosen style.
                    if (style.isList()) {
                        fragment.adapter.addAll(fragment.adapter.size(), result.getList());
                    } else {
                        fragment.addVideos(result.getList(), style);
                    }
                }
                fragment.paging.update(result);
                if (fragment.pendingPage != null && fragment.pendingPage.getPosition() > 0) {
                    final CustomVerticalGridView customVerticalGridView = fragment.binding.recycler;
                    if (customVerticalGridView.placeholderViews != null) {
                        final Iterator<View> iterator = customVerticalGridView.placeholderViews.iterator();

                        while (iterator.hasNext()) {
                            // Placeholders are hidden only when restoring to a position above 0.
                            iterator.next().setVisibility(View.GONE);
                        }
                    }
                }
                // A pending position below 1 scrolls to the top first; any pending page's position
                // is then selected.
                if (fragment.pendingPage != null && fragment.pendingPage.getPosition() < 1) {
                    fragment.binding.recycler.scrollToTop();
                }
                if (fragment.pendingPage != null) {
                    fragment.binding.recycler.setSelectedPosition(fragment.pendingPage.getPosition());
                }
                else if (firstPage && !fragment.skipFocus) {
                    fragment.binding.recycler.requestFirstFocus();
                }
                // The pending page is used once, so later page loads do not restore it again.
                fragment.pendingPage = null;
                // With more pages available, a non-empty result and fewer than 5 items, the next
                // page is fetched at once, and the page number is incremented before it is sent.
                // Example: page 1 with 3 items fetches page 2.
                if (fragment.paging.hasMore && size != 0 && fragment.adapter.size() < 5) {
                    fragment.fetch(fragment.getTypeId(), String.valueOf(++fragment.paging.page));
                }
                fragment.binding.progress.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void invoke(final Object o) {
        // Notifies the PlayerControl.Listener given as o with the update held in target. Kind 1
        // sends video dimensions, 2 a state update, 3 the player's current video dimensions, 4
        // metadata, and any other kind parameters.
        switch (kind) {
            case 1: {
                final VideoDimensions videoDimensions = (VideoDimensions) target;
                final PlayerControl.Listener listener = (PlayerControl.Listener) o;
                listener.onVideoDimensionsChanged(videoDimensions);
                return;
            }
            case 2: {
                final StateUpdate stateUpdate = (StateUpdate) target;
                final PlayerControl.Listener listener = (PlayerControl.Listener) o;
                listener.onStateUpdate(stateUpdate);
                return;
            }
            case 3: {
                // The dimensions are read through the outer player when the listener is called,
                // not when this object was built.
                final PlayerImpl.ComponentListener componentListener = (PlayerImpl.ComponentListener) target;
                ((PlayerControl.Listener)o).onVideoDimensionsChanged(componentListener.outer.videoDimensions);
                return;
            }
            case 4: {
                final MetadataUpdate metadataUpdate = (MetadataUpdate) target;
                PlayerControl.Listener listener = (PlayerControl.Listener) o;
                listener.onMetadataUpdate(metadataUpdate);
                return;
            }
            default: {
                final ParameterUpdate parameterUpdate = (ParameterUpdate) target;
                ((PlayerControl.Listener)o).onParameterUpdate(parameterUpdate);
            }
        }
    }

    @Override
    public final BiPredicate negateBi() {
        return BiPredicates.negate(this);
    }

    @Override
    public final BiPredicate or(final BiPredicate biPredicate) {
        return BiPredicates.or(this, biPredicate);
    }

    /**
     * Initializes the Rhino Global scope held in target with the given Context, and returns null.
     */
    @Override
    public final Object run(Context context) { ((Global) target).init(context); return null; }

    /**
     * Returns the opposite of the wrapped IntPredicate's answer for the same value.
     */
    @Override
    public final boolean test(final int value) {
        return IntPredicates.testNegated((IntPredicate) target, value);
    }

    @Override
    public final IntPredicate and(final IntPredicate intPredicate) {
        return IntPredicates.and(this, intPredicate);
    }

    @Override
    public final IntPredicate negateInt() {
        return IntPredicates.negate(this);
    }

    @Override
    public final IntPredicate or(final IntPredicate intPredicate) {
        return IntPredicates.or(this, intPredicate);
    }

    /**
     * LongPredicates.negate builds this with kind 22. Kind is not checked here, and the answer is
     * the inverse of target's. Example: if target accepts 5, this rejects 5.
     */
    @Override
    public final boolean test(final long value) {
        return LongPredicates.testNegated((LongPredicate) target, value);
    }

    @Override
    public final LongPredicate and(final LongPredicate longPredicate) {
        return LongPredicates.and(this, longPredicate);
    }

    @Override
    public final LongPredicate negateLong() {
        return LongPredicates.negate(this);
    }

    @Override
    public final LongPredicate or(final LongPredicate longPredicate) {
        return LongPredicates.or(this, longPredicate);
    }

    /**
     * Same inversion for object predicates: true exactly when target rejects o.
     */
    @Override
    public final boolean test(final Object o) {
        return Predicates.testNegated((Predicate) target, o);
    }

    @Override
    public final Predicate and(final Predicate predicate) {
        return Predicates.and(this, predicate);
    }

    @Override
    public final Predicate negate() {
        return Predicates.negate(this);
    }

    @Override
    public final Predicate or(final Predicate predicate) {
        return Predicates.or(this, predicate);
    }

    /**
     * Two-argument form of the same inversion, passing both arguments to target unchanged.
     */
    @Override
    public final boolean test(final Object o, final Object o2) {
        return BiPredicates.testNegated((BiPredicate) target, o, o2);
    }
}
