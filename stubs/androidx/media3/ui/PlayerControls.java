/*
 * Stand-in for media3's PlayerControlView, whose settings window, adapters and layout manager are
 * private there, holding what app.player.ui's listeners use: player, the settings list
 * (settingsAdapter, its subTexts: 0 speed, 1 audio), the speed list, the audio and text track
 * lists, the settings window with its margin and the settings button; displaySettingsWindow shows
 * a list in the window, updateSettingsWindowSize sizes it, toggleFullScreen and setPlaybackSpeed
 * serve the full-screen button and the speed list. Player work is media3's; the layout is
 * media3-ui's.
 */
package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.media3.common.C;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.player.ui.ActionClickListener;
import app.player.ui.ClickActionListener;
import app.player.ui.OptionClickListener;
import app.player.ui.PopupLayoutListener;
import app.player.ui.TrackNameFormatter;
import app.player.ui.TrackOverrideClickListener;
import app.player.ui.PlayerControlsLayoutManager;

import com.tqkj.app.tv.R;

import java.util.ArrayList;
import java.util.List;

public class PlayerControls extends FrameLayout {
    public Player player;
    public final SettingsAdapter settingsAdapter;
    public final PlaybackSpeedAdapter speedAdapter;
    public final AudioTrackSelectionAdapter audioAdapter;
    public final TextTrackSelectionAdapter textAdapter;
    public final PopupWindow settingsWindow;
    public final int settingsWindowMargin;
    public final View settingsButton;
    public final RecyclerView settingsView;
    public final PlayerControlsLayoutManager layoutManager;
    public final TrackNameProvider trackNames;
    public boolean fullScreen;
    private final Player.Listener listener = new Player.Listener() {
        @Override
        public void onEvents(Player player, Player.Events events) {
            if (events.containsAny(Player.EVENT_TRACKS_CHANGED, Player.EVENT_PLAYBACK_PARAMETERS_CHANGED)) update();
        }
    };

    public PlayerControls(Context context) {
        this(context, null);
    }

    public PlayerControls(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.exo_player_control_view, this);
        View placeholder = findViewById(R.id.exo_progress_placeholder);
        DefaultTimeBar timeBar = new DefaultTimeBar(context);
        timeBar.setId(R.id.exo_progress);
        ViewGroup parent = (ViewGroup) placeholder.getParent();
        int index = parent.indexOfChild(placeholder);
        parent.removeView(placeholder);
        parent.addView(timeBar, index, placeholder.getLayoutParams());
        layoutManager = new PlayerControlsLayoutManager(this);
        trackNames = new TrackNameFormatter(getResources());
        settingsAdapter = new SettingsAdapter(this, new String[]{getResources().getString(R.string.exo_controls_playback_speed), getResources().getString(R.string.exo_track_selection_title_audio)});
        speedAdapter = new PlaybackSpeedAdapter(this, getResources().getStringArray(R.array.exo_controls_playback_speeds), new float[]{0.25f, 0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f});
        audioAdapter = new AudioTrackSelectionAdapter(this);
        textAdapter = new TextTrackSelectionAdapter(this);
        settingsWindowMargin = getResources().getDimensionPixelSize(R.dimen.exo_settings_offset);
        settingsView = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.exo_styled_settings_list, null);
        settingsView.setLayoutManager(new LinearLayoutManager(context));
        settingsWindow = new PopupWindow(settingsView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        settingsButton = findViewById(R.id.exo_settings);
        settingsButton.setOnClickListener(v -> displaySettingsWindow(settingsAdapter, settingsButton));
        View subtitle = findViewById(R.id.exo_subtitle);
        subtitle.setOnClickListener(v -> displaySettingsWindow(textAdapter, subtitle));
        findViewById(R.id.exo_fullscreen).setVisibility(View.VISIBLE);
        findViewById(R.id.exo_fullscreen).setOnClickListener(new ActionClickListener(0, this));
        findViewById(R.id.exo_minimal_fullscreen).setOnClickListener(new ClickActionListener(0, this));
        addOnLayoutChangeListener(new PopupLayoutListener(0, this));
    }

    public void setPlayer(Player player) {
        if (this.player != null) this.player.removeListener(listener);
        this.player = player;
        if (player != null) player.addListener(listener);
        update();
    }

    private void update() {
        audioAdapter.tracks.clear();
        textAdapter.tracks.clear();
        if (player != null) {
            for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
                TrackSelectionAdapter adapter = group.getType() == C.TRACK_TYPE_AUDIO ? audioAdapter : group.getType() == C.TRACK_TYPE_TEXT ? textAdapter : null;
                for (int t = 0; adapter != null && t < group.length; t++) {
                    if (group.isTrackSupported(t)) adapter.tracks.add(new TrackInformation(group, t, trackNames.getTrackName(group.getTrackFormat(t))));
                }
            }
            float speed = player.getPlaybackParameters().speed;
            speedAdapter.selectedIndex = -1;
            // Only an exact match selects a listed speed. Any other speed leaves selectedIndex at
            // -1 and is shown as the number plus "x", whereas media3's control view selects the
            // closest listed speed.
            for (int s = 0; s < speedAdapter.speeds.length; s++) if (speedAdapter.speeds[s] == speed) speedAdapter.selectedIndex = s;
            settingsAdapter.subTexts[0] = speedAdapter.selectedIndex < 0 ? speed + "x" : speedAdapter.texts[speedAdapter.selectedIndex];
        }
        settingsAdapter.subTexts[1] = audioAdapter.selected() == null ? audioAdapter.firstRow() : audioAdapter.selected();
        settingsAdapter.notifyDataSetChanged();
    }

    public void displaySettingsWindow(RecyclerView.Adapter<?> adapter, View anchor) {
        settingsView.setAdapter(adapter);
        updateSettingsWindowSize();
        settingsWindow.dismiss();
        settingsWindow.showAsDropDown(anchor, getWidth() - settingsWindow.getWidth() - settingsWindowMargin, -settingsWindow.getHeight() - settingsWindowMargin);
    }

    public void updateSettingsWindowSize() {
        settingsView.measure(0, 0);
        settingsWindow.setWidth(Math.min(settingsView.getMeasuredWidth(), getWidth() - settingsWindowMargin * 2));
        settingsWindow.setHeight(Math.min(getHeight() - settingsWindowMargin * 2, settingsView.getMeasuredHeight()));
    }

    public static void toggleFullScreen(PlayerControls view) {
        // Only the flag and the icon change here. No full-screen listener is told, whereas
        // media3's control view reports the new mode to its listener.
        view.fullScreen = !view.fullScreen;
        ((ImageView) view.findViewById(R.id.exo_fullscreen)).setImageResource(view.fullScreen ? R.drawable.exo_styled_controls_fullscreen_exit : R.drawable.exo_styled_controls_fullscreen_enter);
    }

    public static void setPlaybackSpeed(PlayerControls view, float speed) {
        if (view.player != null && view.player.isCommandAvailable(Player.COMMAND_SET_SPEED_AND_PITCH)) {
            // The new parameters are built from the speed alone, so pitch goes back to its
            // default, whereas media3's control view keeps the current parameters and changes only
            // the speed.
            view.player.setPlaybackParameters(new PlaybackParameters(speed));
        }
    }

    public static final class SettingsAdapter extends RecyclerView.Adapter<SettingViewHolder> {
        public final PlayerControls controls;
        public final String[] texts;
        public final String[] subTexts;

        SettingsAdapter(PlayerControls controls, String[] texts) {
            this.controls = controls;
            this.texts = texts;
            this.subTexts = new String[texts.length];
        }

        @Override
        public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SettingViewHolder(controls, LayoutInflater.from(parent.getContext()).inflate(R.layout.exo_styled_settings_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(SettingViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.exo_main_text)).setText(texts[position]);
            ((TextView) holder.itemView.findViewById(R.id.exo_sub_text)).setText(subTexts[position]);
            holder.itemView.setOnClickListener(new ActionClickListener(2, holder));
        }

        @Override
        public int getItemCount() {
            return texts.length;
        }
    }

    public static final class SettingViewHolder extends RecyclerView.ViewHolder {
        public final PlayerControls controls;

        SettingViewHolder(PlayerControls controls, View itemView) {
            super(itemView);
            this.controls = controls;
        }
    }

    public static final class SubSettingHolder extends RecyclerView.ViewHolder {
        public final TextView text;
        public final View check;

        SubSettingHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.exo_text);
            check = itemView.findViewById(R.id.exo_check);
        }

        void bind(String label, boolean checked) {
            text.setText(label);
            check.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
        }
    }

    abstract static class SubSettingAdapter extends RecyclerView.Adapter<SubSettingHolder> {
        @Override
        public SubSettingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SubSettingHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.exo_styled_sub_settings_list_item, parent, false));
        }
    }

    public static final class PlaybackSpeedAdapter extends SubSettingAdapter {
        public final PlayerControls controls;
        public final String[] texts;
        public final float[] speeds;
        public int selectedIndex;

        PlaybackSpeedAdapter(PlayerControls controls, String[] texts, float[] speeds) {
            this.controls = controls;
            this.texts = texts;
            this.speeds = speeds;
        }

        @Override
        public void onBindViewHolder(SubSettingHolder holder, int position) {
            holder.bind(texts[position], position == selectedIndex);
            holder.itemView.setOnClickListener(new OptionClickListener(this, position, 0));
        }

        @Override
        public int getItemCount() {
            return speeds.length;
        }
    }

    public static final class TrackInformation {
        public final Tracks.Group tracksGroup;
        public final int trackIndex;
        public final String trackName;

        public TrackInformation(Tracks.Group tracksGroup, int trackIndex, String trackName) {
            this.tracksGroup = tracksGroup;
            this.trackIndex = trackIndex;
            this.trackName = trackName;
        }

        public boolean selected() {
            return tracksGroup.isTrackSelected(trackIndex);
        }
    }

    public abstract static class TrackSelectionAdapter extends SubSettingAdapter {
        public final PlayerControls controls;
        public final List<TrackInformation> tracks = new ArrayList<>();

        TrackSelectionAdapter(PlayerControls controls) {
            this.controls = controls;
        }

        public abstract void onTrackSelection(String subtext);

        abstract String firstRow();

        @Override
        public void onBindViewHolder(SubSettingHolder holder, int position) {
            if (position == 0) {
                holder.bind(firstRow(), selected() == null);
                holder.itemView.setOnClickListener(this instanceof AudioTrackSelectionAdapter ? new ActionClickListener(1, this) : new ClickActionListener(1, this));
                return;
            }
            TrackInformation track = tracks.get(position - 1);
            holder.bind(track.trackName, track.selected());
            holder.itemView.setOnClickListener(new TrackOverrideClickListener(this, controls.player, track.tracksGroup.getMediaTrackGroup(), track));
        }

        String selected() {
            for (TrackInformation track : tracks) if (track.selected()) return track.trackName;
            return null;
        }

        @Override
        public int getItemCount() {
            return tracks.isEmpty() ? 0 : tracks.size() + 1;
        }
    }

    public static final class AudioTrackSelectionAdapter extends TrackSelectionAdapter {
        AudioTrackSelectionAdapter(PlayerControls controls) {
            super(controls);
        }

        @Override
        public void onTrackSelection(String subtext) {
            controls.settingsAdapter.subTexts[1] = subtext;
        }

        @Override
        String firstRow() {
            return controls.getResources().getString(R.string.exo_track_selection_auto);
        }

    }

    public static final class TextTrackSelectionAdapter extends TrackSelectionAdapter {
        TextTrackSelectionAdapter(PlayerControls controls) {
            super(controls);
        }

        @Override
        public void onTrackSelection(String subtext) {
        }

        @Override
        String firstRow() {
            return controls.getResources().getString(R.string.exo_track_selection_none);
        }
    }
}
