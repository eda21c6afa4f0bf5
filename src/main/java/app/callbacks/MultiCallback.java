/*
 * One class implements many unrelated callback interfaces, and each method casts the single target
 * object to the type its interface needs, then forwards to it. The type field matters only in
 * onResult and invoke, where it picks the branch; the other methods ignore it. A caller must
 * therefore pair each target with the interface that will actually be called, or a
 * ClassCastException follows. The handlers cover sample-time conversion, codec scoring, load
 * results, permission results, jsoup text collection, database tasks, listener dispatch, EPG
 * updates, subtitle selection and Rhino script execution.
 */
package app.callbacks;

import android.view.View;

import app.ui.dialog.SettingChoiceDialog;
import app.ui.dialog.SubtitleRequest;

import captions.CaptionBatch;

import chooser.FileChooserConfig;

import codec.CodecInfo;
import codec.CodecUtil;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.bean.Channel;
import com.ixtevex.android.tv.bean.Epg;
import com.ixtevex.android.tv.bean.Sub;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.HomeLoadCallback;
import com.ixtevex.android.tv.ui.activity.LiveActivity;
import com.ixtevex.android.tv.ui.custom.CustomMic;

import extractor.BinarySeeker;
import extractor.StreamInfo;

import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import java9.util.function.BiFunction;
import java9.util.function.DoublePredicate;
import java9.util.function.Function;
import java9.util.function.Predicate;

import loader.LoadResult;

import media.ListenerRegistry;
import media.MediaUtil;
import media.ValueConsumer;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextAction;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Script;

import com.permissionx.guolindev.callback.RequestCallback;

import playback.PlaybackSession;

import player.Flags;
import player.PlaybackUpdate;
import player.PlayerControl;
import player.TrackFormat;
import androidx.media3.common.TrackSelectionParameters;

import primitive.combinators.BiFunctionSupport;
import primitive.combinators.DoublePredicateSupport;
import primitive.combinators.Predicates;

import source.SourceLoader;

import androidx.sqlite.db.SupportSQLiteDatabase;

import mapping.Mapper;

import org.jsoup.select.NodeVisitor;

public final class MultiCallback implements ListenerRegistry.Event, ListenerRegistry.FinishedEvent, CodecUtil.CodecScorer,
        PlaybackSession.Listener, BinarySeeker.TimeConverter, ValueConsumer, Mapper, RequestCallback,
        androidx.lifecycle.Observer, FileChooserConfig.FileCallback, BiFunction, DoublePredicate, Predicate, NodeVisitor,
        ContextAction {
    /**
     * Chooses the branch in onResult and invoke; for example, 11 and 13 pick the permission
     * targets and 1, 3 and 4 pick the listener events.
     */
    public final int type;
    /**
     * Cast on every call, so its real class must match the interface in use: StreamInfo for
     * convertTimeUs, TrackFormat for score, StringBuilder for tail, and so on.
     */
    public final Object target;

    public MultiCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final long convertTimeUs(long timeUs) {
        StreamInfo streamInfo = (StreamInfo) this.target;
        // Multiplying before dividing keeps sub-second precision: 2,000,000 us at a sampleRate of
        // 44100 gives 88,200. That result is then passed to MediaUtil.clamp with the bounds 0 and
        // totalSamples - 1.
        return MediaUtil.clamp(timeUs * streamInfo.sampleRate / 1000000, 0, streamInfo.totalSamples - 1);
    }

    /**
     * Hands each LoadResult straight to the target SourceLoader.Callback.
     */
    @Override
    public final void accept(Object result) {
        ((SourceLoader.Callback) this.target).onResult((LoadResult) result);
    }

    @Override // java9.util.function.DoublePredicate
    public final DoublePredicate and(DoublePredicate doublePredicate) {
        return DoublePredicateSupport.and(this, doublePredicate);
    }

    @Override // java9.util.function.BiFunction
    public final BiFunction andThen(Function function) {
        return BiFunctionSupport.andThen(this, function);
    }

    @Override // java9.util.function.BiFunction
    public final Object apply(Object value, Object other) {
        // A null other returns value unchanged; otherwise the target Function is applied to other
        // alone and value is dropped.
        return other == null ? value : ((Function) this.target).apply(other);
    }

    @Override
    public final int score(Object codec) {
        TrackFormat trackFormat = (TrackFormat) this.target;
        CodecInfo codecInfo = (CodecInfo) codec;
        // Scores 1 only when the codec's MIME type equals the format's own type or CodecUtil's
        // alternate type, and isFormatSupported also accepts the format; every other case scores
        // 0.
        return ((codecInfo.mimeType.equals(trackFormat.mimeType) || codecInfo.mimeType.equals(CodecUtil.alternateMimeType(trackFormat))) && codecInfo.isFormatSupported(trackFormat, false)) ? 1 : 0;
    }

    @Override
    public final void onResult(boolean allGranted, List granted, List denied) {
        // Type 11 starts the home load, 13 forwards to the mic, and any other type treats the
        // target as a SettingChoiceDialog.
        switch (this.type) {
            case 11:
                HomeActivity homeActivity = (HomeActivity) this.target;
                HomeLoadCallback homeLoadCallback = new HomeLoadCallback(homeActivity, allGranted);
                // The load is not run here but handed to App.execute, wrapped in a
                // CacheTaskRunnable built with kind 4.
                App.execute(new com.ixtevex.android.tv.api.config.CacheTaskRunnable(4, homeLoadCallback));
                return;
            // The loading view hides when every permission was granted and stays visible
            // otherwise.
            default:
                ((SettingChoiceDialog) this.target).binding.loading.setVisibility(allGranted ? View.GONE : View.VISIBLE);
                return;
            case 13:
                CustomMic.handlePermission((CustomMic) this.target, allGranted);
                return;
        }
    }

    @Override
    public final void head(Node node, int depth) {
    }

    @Override
    public final Object apply(SupportSQLiteDatabase database) {
        Runnable databaseTask = (Runnable) this.target;
        // The database argument is unused; the target Runnable does all the work and the result is
        // always null.
        databaseTask.run();
        return null;
    }

    @Override
    public final void tail(Node node, int depth) {
        // Only text nodes contribute, appended in traversal order; getWholeText keeps the
        // original, unnormalised whitespace.
        if (node instanceof TextNode) ((StringBuilder) this.target).append(((TextNode) node).getWholeText());
    }

    @Override
    public final void dispatch(Object listenerObject, Flags flags) {
        PlayerControl.Listener listener = (PlayerControl.Listener) listenerObject;
        // Wraps the raw flags in an Events object so the listener sees them through its onEvents
        // callback.
        listener.onEvents(new PlayerControl.Events(flags));
    }

    @Override
    public final void onChanged(Object value) {
        LiveActivity liveActivity = (LiveActivity) this.target;
        Epg epg = (Epg) value;
        Channel channel = liveActivity.channel;
        // The EPG is refreshed only if a channel is selected and its name equals the EPG's key; a
        // null channel skips the update.
        if (channel != null && channel.getName().equals(epg.getKey())) {
            liveActivity.updateEpg();
        }
    }

    public final void onSubtitleFileSelected(File file) {
        SubtitleRequest subtitleRequest = (SubtitleRequest) this.target;
        // The absolute path is used, so the subtitle does not depend on the working directory.
        subtitleRequest.callback.setSubtitle(Sub.from(file.getAbsolutePath()));
        FileChooserConfig fileChooserConfig = subtitleRequest.chooser;
        // Either dialog may be absent, so each one is dismissed only if it is non-null.
        if (fileChooserConfig != null) {
            fileChooserConfig.dialog.dismiss();
        }
        com.google.android.material.bottomsheet.BottomSheetDialogFragment sheet = subtitleRequest.dialog;
        if (sheet != null) {
            sheet.dismiss();
        }
    }

    @Override // org.mozilla.javascript.ContextAction
    public final Object run(Context context) {
        // Runs the target Script with the context's global object as scope and returns whatever
        // the script evaluates to.
        return ((Script) this.target).exec(context, ScriptRuntime.getGlobal(context));
    }

    // DoublePredicate's negate, named apart from Predicate's negate
    public final DoublePredicate negateDouble() {
        return DoublePredicateSupport.negate(this);
    }

    @Override // java9.util.function.DoublePredicate
    public final DoublePredicate or(DoublePredicate doublePredicate) {
        return DoublePredicateSupport.or(this, doublePredicate);
    }

    @Override
    public final void invoke(Object listenerObject) {
        // Type 1 sends track selection parameters, 3 a caption list and 4 a playback update; any
        // other type sends the target as a CaptionBatch.
        switch (this.type) {
            case 1:
                TrackSelectionParameters trackSelectionParameters = (TrackSelectionParameters) this.target;
                PlayerControl.Listener listener = (PlayerControl.Listener) listenerObject;
                listener.onTrackSelectionParametersChanged(trackSelectionParameters);
                return;
            default:
                CaptionBatch captionBatch = (CaptionBatch) this.target;
                ((PlayerControl.Listener) listenerObject).onCaptionBatch(captionBatch);
                return;
            case 3:
                List list = (List) this.target;
                ((PlayerControl.Listener) listenerObject).onCaptionList(list);
                return;
            case 4:
                PlaybackUpdate playbackUpdate = (PlaybackUpdate) this.target;
                ((PlayerControl.Listener) listenerObject).onPlaybackUpdate(playbackUpdate);
                return;
        }
    }

    @Override // java9.util.function.DoublePredicate
    public final boolean test(double value) {
        // The result comes from DoublePredicateSupport.testNegated applied to the target predicate
        // and the value, not from the target's own test.
        return DoublePredicateSupport.testNegated((DoublePredicate) this.target, value);
    }

    @Override // java9.util.function.Predicate
    public final Predicate and(Predicate predicate) {
        // and, or and negate build composed predicates from this instance through Predicates.
        return Predicates.and(this, predicate);
    }

    @Override // java9.util.function.Predicate
    public final Predicate negate() {
        return Predicates.negate(this);
    }

    @Override // java9.util.function.Predicate
    public final Predicate or(Predicate predicate) {
        return Predicates.or(this, predicate);
    }

    @Override // java9.util.function.Predicate
    public final boolean test(Object value) {
        // Decides a match by passing the target and the value to Predicates.matches.
        return Predicates.matches(this.target, value);
    }
}
