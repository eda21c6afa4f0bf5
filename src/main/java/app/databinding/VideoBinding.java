/*
 * Looks up the views of the video screen's layout once and keeps them as fields. The static
 * inflate builds the tree detached and hands it to the private constructor. The constructor fills
 * the top-level fields and then the two nested holders: Widget, which searches the whole tree, and
 * Control, which searches only inside the control container. findViewById returns null for an id
 * absent from the layout, so such a field stays null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tqkj.app.tv.R;

/**
 * Views of activity_video: the player with its overlay and danmu layers, the info widget, the rows
 * (flags, episodes, array, quality, parts, search results) and the control bar.
 */
public final class VideoBinding implements ViewBinding {
    public final View root;
    public final View video;
    public final PlayerView playerView;
    public final PlayerView artworkView;
    public final FrameLayout overlay;
    public final FrameLayout danmu;
    public final TextView infoText;
    public final TextView decodeText;
    public final View focusAnchor;
    public final RecyclerView flag;
    public final RecyclerView episode;
    public final RecyclerView array;
    public final RecyclerView quality;
    public final RecyclerView part;
    public final RecyclerView search;
    public final Widget widget;
    public final Control control;

    /**
     * Runs every lookup once, at construction, so callers read fields instead of searching the
     * tree again.
     */
    private VideoBinding(View root) {
        this.root = root;
        video = root.findViewById(R.id.video);
        playerView = root.findViewById(R.id.player_view);
        artworkView = root.findViewById(R.id.artwork_view);
        overlay = root.findViewById(R.id.overlay);
        danmu = root.findViewById(R.id.danmu);
        infoText = root.findViewById(R.id.info_text);
        decodeText = root.findViewById(R.id.decode_text);
        focusAnchor = root.findViewById(R.id.focus_anchor);
        flag = root.findViewById(R.id.flag);
        episode = root.findViewById(R.id.episode);
        array = root.findViewById(R.id.array);
        quality = root.findViewById(R.id.quality);
        part = root.findViewById(R.id.part);
        search = root.findViewById(R.id.search);
        // Widget is given the whole screen, so its views may sit anywhere in the layout.
        widget = new Widget(root);
        // Control's lookups are scoped to the view with id control. If that view is missing, the
        // Control constructor throws NullPointerException on its first lookup.
        control = new Control(root.findViewById(R.id.control));
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static VideoBinding inflate(LayoutInflater inflater) {
        // The tree is created detached, so the caller must set it as content. Layout params
        // declared on the XML root are not applied.
        return new VideoBinding(inflater.inflate(R.layout.activity_video, null, false));
    }

    /**
     * Holds the title and time texts, found from the screen root.
     */
    public static final class Widget {
        public final TextView title;
        public final TextView time;

        /**
         * Both ids are searched from the root passed in, which VideoBinding makes the whole
         * screen.
         */
        Widget(View root) {
            title = root.findViewById(R.id.widget_title);
            time = root.findViewById(R.id.widget_time);
        }

        // No view on this screen changes with the widget mode; VideoInitTask 1 sets it.
        public void setMode(int mode) {
        }
    }

    /**
     * Holds the control bar's views. Only title, reset and cover are typed, for text or image
     * access; the rest are plain Views.
     */
    public static final class Control {
        public final View root;
        public final TextView title;
        public final View parse;
        public final ImageView cover;
        public final View actionView;
        public final View next;
        public final View prev;
        public final View scale;
        public final TextView reset;
        public final View decode;
        public final View opening;
        public final View speed;
        public final View player;

        /**
         * root here is the control container, so an id outside it resolves to null.
         */
        Control(View root) {
            this.root = root;
            title = root.findViewById(R.id.control_title);
            parse = root.findViewById(R.id.parse);
            cover = root.findViewById(R.id.cover);
            actionView = root.findViewById(R.id.action);
            next = root.findViewById(R.id.next);
            prev = root.findViewById(R.id.prev);
            scale = root.findViewById(R.id.scale);
            reset = root.findViewById(R.id.reset);
            decode = root.findViewById(R.id.decode);
            opening = root.findViewById(R.id.opening);
            speed = root.findViewById(R.id.speed);
            player = root.findViewById(R.id.player);
        }
    }
}
