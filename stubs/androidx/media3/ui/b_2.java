/*
 * Stand-in for the obfuscated player control view (media3's controls in the app's form), holding
 * what app.player.ui's listeners use: b0 the player, f the settings list (e its sub texts:
 * 0 speed, 1 audio), g the speed list, i the audio list, k the settings window, l its margin,
 * z the settings button; e shows a list in the window, q sizes the window, a toggles full
 * screen, b sets the speed. Player work is media3's; the layout is media3-ui's.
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

import androidx.media3.common.Format;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.player.ui.ActionClickListener;
import app.player.ui.ClickActionListener;
import app.player.ui.OptionClickListener;
import app.player.ui.PopupLayoutListener;
import app.player.ui.TrackNameFormatter;
import app.player.ui.TrackOverrideClickListener;
import app.player.ui.o_2;

import com.tqkj.app.tv.R;

import java.util.ArrayList;
import java.util.List;

public class b_2 extends FrameLayout {
    public Player b0;
    public final h_2 f;
    public final d_2 g;
    public final a_2 i;
    public final i_2 textAdapter;
    public final PopupWindow k;
    public final int l;
    public final View z;
    public final RecyclerView settingsView;
    public final o_2 layoutManager;
    public final TrackNameProvider trackNames;
    public boolean fullScreen;
    private final Player.Listener listener = new Player.Listener() {
        @Override
        public void onEvents(Player player, Player.Events events) {
            if (events.containsAny(Player.EVENT_TRACKS_CHANGED, Player.EVENT_PLAYBACK_PARAMETERS_CHANGED)) update();
        }
    };

    public b_2(Context context) {
        this(context, null);
    }

    public b_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.exo_player_control_view, this);
        View placeholder = findViewById(R.id.exo_progress_placeholder);
        DefaultTimeBar timeBar = new DefaultTimeBar(context);
        timeBar.setId(R.id.exo_progress);
        ViewGroup parent = (ViewGroup) placeholder.getParent();
        int index = parent.indexOfChild(placeholder);
        parent.removeView(placeholder);
        parent.addView(timeBar, index, placeholder.getLayoutParams());
        layoutManager = new o_2(this);
        trackNames = new TrackNameFormatter(getResources());
        f = new h_2(this, new String[]{getResources().getString(R.string.exo_controls_playback_speed), getResources().getString(R.string.exo_track_selection_title_audio)});
        g = new d_2(this, getResources().getStringArray(R.array.exo_controls_playback_speeds), new float[]{0.25f, 0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f});
        i = new a_2(this);
        textAdapter = new i_2(this);
        l = getResources().getDimensionPixelSize(R.dimen.exo_settings_offset);
        settingsView = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.exo_styled_settings_list, null);
        settingsView.setLayoutManager(new LinearLayoutManager(context));
        k = new PopupWindow(settingsView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        z = findViewById(R.id.exo_settings);
        z.setOnClickListener(v -> e(f, z));
        View subtitle = findViewById(R.id.exo_subtitle);
        subtitle.setOnClickListener(v -> e(textAdapter, subtitle));
        findViewById(R.id.exo_fullscreen).setVisibility(View.VISIBLE);
        findViewById(R.id.exo_fullscreen).setOnClickListener(new ActionClickListener(0, this));
        findViewById(R.id.exo_minimal_fullscreen).setOnClickListener(new ClickActionListener(0, this));
        addOnLayoutChangeListener(new PopupLayoutListener(0, this));
    }

    public void setPlayer(Player player) {
        if (b0 != null) b0.removeListener(listener);
        b0 = player;
        if (player != null) player.addListener(listener);
        update();
    }

    private void update() {
        i.tracks.clear();
        textAdapter.tracks.clear();
        if (b0 != null) {
            for (Tracks.Group group : b0.getCurrentTracks().getGroups()) {
                k_2 adapter = group.getType() == 1 ? i : group.getType() == 3 ? textAdapter : null;
                for (int t = 0; adapter != null && t < group.length; t++) {
                    if (group.isTrackSupported(t)) adapter.tracks.add(new j_2(group, t, trackNames.getTrackName(group.getTrackFormat(t))));
                }
            }
            float speed = b0.getPlaybackParameters().speed;
            g.f = -1;
            for (int s = 0; s < g.e.length; s++) if (g.e[s] == speed) g.f = s;
            f.e[0] = g.f < 0 ? speed + "x" : g.texts[g.f];
        }
        f.e[1] = i.selected() == null ? i.firstRow() : i.selected();
        f.notifyDataSetChanged();
    }

    public void e(RecyclerView.Adapter<?> adapter, View anchor) {
        settingsView.setAdapter(adapter);
        q();
        k.dismiss();
        k.showAsDropDown(anchor, getWidth() - k.getWidth() - l, -k.getHeight() - l);
    }

    public void q() {
        settingsView.measure(0, 0);
        k.setWidth(Math.min(settingsView.getMeasuredWidth(), getWidth() - l * 2));
        k.setHeight(Math.min(getHeight() - l * 2, settingsView.getMeasuredHeight()));
    }

    public static void a(b_2 view) {
        view.fullScreen = !view.fullScreen;
        ((ImageView) view.findViewById(R.id.exo_fullscreen)).setImageResource(view.fullScreen ? R.drawable.exo_styled_controls_fullscreen_exit : R.drawable.exo_styled_controls_fullscreen_enter);
    }

    public static void b(b_2 view, float speed) {
        if (view.b0 != null && view.b0.isCommandAvailable(Player.COMMAND_SET_SPEED_AND_PITCH)) {
            view.b0.setPlaybackParameters(new PlaybackParameters(speed));
        }
    }

    public static final class h_2 extends RecyclerView.Adapter<f_2> {
        public final b_2 this$0;
        public final String[] texts;
        public final String[] e;

        h_2(b_2 view, String[] texts) {
            this.this$0 = view;
            this.texts = texts;
            this.e = new String[texts.length];
        }

        @Override
        public f_2 onCreateViewHolder(ViewGroup parent, int viewType) {
            return new f_2(this$0, LayoutInflater.from(parent.getContext()).inflate(R.layout.exo_styled_settings_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(f_2 holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.exo_main_text)).setText(texts[position]);
            ((TextView) holder.itemView.findViewById(R.id.exo_sub_text)).setText(e[position]);
            holder.itemView.setOnClickListener(new ActionClickListener(2, holder));
        }

        @Override
        public int getItemCount() {
            return texts.length;
        }
    }

    public static final class f_2 extends RecyclerView.ViewHolder {
        public final b_2 this$0;

        f_2(b_2 view, View itemView) {
            super(itemView);
            this.this$0 = view;
        }

        public int d() {
            return getBindingAdapterPosition();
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

    public static final class d_2 extends SubSettingAdapter {
        public final b_2 this$0;
        public final String[] texts;
        public final float[] e;
        public int f;

        d_2(b_2 view, String[] texts, float[] speeds) {
            this.this$0 = view;
            this.texts = texts;
            this.e = speeds;
        }

        @Override
        public void onBindViewHolder(SubSettingHolder holder, int position) {
            holder.bind(texts[position], position == f);
            holder.itemView.setOnClickListener(new OptionClickListener(this, position, 0));
        }

        @Override
        public int getItemCount() {
            return e.length;
        }
    }

    public static final class j_2 {
        public final TracksGroup a;
        public final int b;
        public final String c;

        public j_2(Tracks.Group group, int trackIndex, String trackName) {
            this.a = new TracksGroup(group);
            this.b = trackIndex;
            this.c = trackName;
        }

        public boolean selected() {
            return a.group.isTrackSelected(b);
        }
    }

    public static final class TracksGroup {
        public final Tracks.Group group;
        public final TrackGroup b;

        TracksGroup(Tracks.Group group) {
            this.group = group;
            this.b = group.getMediaTrackGroup();
        }
    }

    public abstract static class k_2 extends SubSettingAdapter {
        public final b_2 this$0;
        public final List<j_2> tracks = new ArrayList<>();

        k_2(b_2 view) {
            this.this$0 = view;
        }

        public abstract void p(String subtext);

        abstract String firstRow();

        @Override
        public void onBindViewHolder(SubSettingHolder holder, int position) {
            if (position == 0) {
                holder.bind(firstRow(), selected() == null);
                holder.itemView.setOnClickListener(this instanceof a_2 ? new ActionClickListener(1, this) : new ClickActionListener(1, this));
                return;
            }
            j_2 track = tracks.get(position - 1);
            holder.bind(track.c, track.selected());
            holder.itemView.setOnClickListener(new TrackOverrideClickListener(this, this$0.b0, track.a.b, track));
        }

        String selected() {
            for (j_2 track : tracks) if (track.selected()) return track.c;
            return null;
        }

        @Override
        public int getItemCount() {
            return tracks.isEmpty() ? 0 : tracks.size() + 1;
        }
    }

    public static final class a_2 extends k_2 {
        public final b_2 this$0$;

        a_2(b_2 view) {
            super(view);
            this.this$0$ = view;
        }

        @Override
        public void p(String subtext) {
            this$0$.f.e[1] = subtext;
        }

        @Override
        String firstRow() {
            return this$0$.getResources().getString(R.string.exo_track_selection_auto);
        }

    }

    public static final class i_2 extends k_2 {
        public final b_2 this$0$;

        i_2(b_2 view) {
            super(view);
            this.this$0$ = view;
        }

        @Override
        public void p(String subtext) {
        }

        @Override
        String firstRow() {
            return this$0$.getResources().getString(R.string.exo_track_selection_none);
        }
    }
}
