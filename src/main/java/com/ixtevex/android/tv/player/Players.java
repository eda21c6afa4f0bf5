/*
 * Wraps one ExoPlayer whose decoder list follows Setting.getDecode. The constructor builds it with
 * the listener. start replaces the media source, sends the given headers with every request and
 * plays from a position. updateDecode releases and rebuilds the player after the decode setting
 * changes, keeps the speed and rebinds the PlayerView, so code still holding the old exo reference
 * is left with a released player. release must be called when done.
 */
package com.ixtevex.android.tv.player;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.ui.PlayerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.player.events.RendererEvents;

import core.Setting;

/**
 * The video screen's player on media3's ExoPlayer: the url now playing (api) with its headers, speed
 * and the decoder choice per player type (decode 1 hardware, 0 software).
 */
public class Players {
    /**
     * Cycle order for toggleSpeedText, not sorted: 3x is followed by 0.5x, and 0.75x goes back to
     * 1x.
     */
    public static final float[] SPEEDS = {1f, 1.25f, 1.5f, 2f, 3f, 0.5f, 0.75f};
    public final Context context;
    public final int playerType = 0;
    public ExoPlayer exo;
    public String api;
    /**
     * Empty until start, which replaces it with the caller's map or with a new empty one.
     */
    public Map<String, String> headers = new HashMap<>();
    public Player.Listener listener;

    public Players(Context context, Player.Listener listener) {
        this.context = context;
        this.listener = listener;
        exo = build();
    }

    private ExoPlayer build() {
        boolean hard = Setting.getDecode(playerType) == 1;
        // With hardware decoding every default decoder is kept. Otherwise only software-only
        // decoders stay, and a format that has none gets an empty list.
        MediaCodecSelector selector = (mime, secure, tunneling) -> {
            List<MediaCodecInfo> list = new ArrayList<>();
            for (MediaCodecInfo info : MediaCodecSelector.DEFAULT.getDecoderInfos(mime, secure, tunneling)) if (hard || info.softwareOnly) list.add(info);
            return list;
        };
        ExoPlayer player = new ExoPlayer.Builder(context, RendererEvents.factory(context).setMediaCodecSelector(selector)).setMediaSourceFactory(new DefaultMediaSourceFactory(new DefaultDataSource.Factory(context, new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)))).build();
        player.addListener(listener);
        return player;
    }

    public void start(String url, Map<String, String> headers, long position) {
        this.api = url;
        this.headers = headers == null ? new HashMap<>() : headers;
        // A fresh source factory is made per call because the request headers belong to this url.
        // Redirects between http and https are followed.
        DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true).setDefaultRequestProperties(this.headers);
        exo.setMediaSource(new DefaultMediaSourceFactory(new DefaultDataSource.Factory(context, factory)).createMediaSource(MediaItem.fromUri(url)), position);
        exo.prepare();
        exo.play();
    }

    public void updateDecode(View view, TextView decodeText) {
        // Read before release, because the rebuilt player starts at normal speed.
        float speed = getSpeed();
        exo.release();
        exo = build();
        exo.setPlaybackParameters(new PlaybackParameters(speed));
        ((PlayerView) view).setPlayer(exo);
        // The label follows the stored decode value: one text when it is 1, the other text for any
        // other value.
        decodeText.setText(Setting.getDecode(playerType) == 1 ? "硬解" : "软解");
    }

    public boolean isReady() {
        return exo.getPlaybackState() == Player.STATE_READY;
    }

    public long getPosition() {
        return exo.getCurrentPosition();
    }

    public long getDuration() {
        // Media3 returns C.TIME_UNSET, a negative value, while the length is unknown.
        return exo.getDuration();
    }

    public float getSpeed() {
        return exo.getPlaybackParameters().speed;
    }

    /**
     * Steps to the entry after the current speed, matching the float exactly. 1x gives 1.25x, and
     * 0.75x wraps to 1x. A speed not in the table leaves i at 7, so (7+1)%7 picks 1.25x. Returns
     * text such as "1.25x".
     */
    public String toggleSpeedText() {
        float speed = getSpeed();
        int i = 0;
        while (i < SPEEDS.length && SPEEDS[i] != speed) i++;
        exo.setPlaybackParameters(new PlaybackParameters(SPEEDS[(i + 1) % SPEEDS.length]));
        return getSpeed() + "x";
    }

    public Uri getUri() {
        // api stays null until start, so call this only after start.
        return Uri.parse(api);
    }

    /**
     * Flattens the headers into alternating keys and values: {Referer: r} gives ["Referer", "r"],
     * and an empty map gives an empty array.
     */
    public String[] getHeaders() {
        List<String> list = new ArrayList<>();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            list.add(entry.getKey());
            list.add(entry.getValue());
        }
        return list.toArray(new String[0]);
    }

    public void release() {
        exo.release();
    }
}
