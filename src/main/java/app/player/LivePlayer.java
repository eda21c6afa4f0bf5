package app.player;

import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;
import androidx.media3.ui.PlayerView;

import java.util.ArrayList;
import java.util.List;

import app.player.events.RendererEvents;

import core.Setting;

/**
 * media3 player of the live and cast screens. Decode type 1 (hard) takes every codec, 0 (soft) only
 * software ones; the type is stored per decodeMode.
 */
public final class LivePlayer {

    public final int decodeMode;
    public final PlayerView view;
    public ExoPlayer exo;
    private final List<Player.Listener> listeners = new ArrayList<>();
    private String sourceName = "";

    public LivePlayer(PlayerView view, int decodeMode) {
        this.view = view;
        this.decodeMode = decodeMode;
        build();
    }

    private void build() {
        boolean hard = Setting.getDecode(decodeMode) == 1;
        DefaultRenderersFactory factory = RendererEvents.factory(view.getContext()).setMediaCodecSelector((mime, secure, tunneling) -> {
            List<MediaCodecInfo> items = new ArrayList<>();
            for (MediaCodecInfo info : MediaCodecUtil.getDecoderInfos(mime, secure, tunneling)) if (hard || info.softwareOnly) items.add(info);
            return items;
        });
        exo = new ExoPlayer.Builder(view.getContext(), factory).build();
        view.setPlayer(exo);
    }

    /**
     * Rebuilds the player with the stored decode type; the caller plays the channel again.
     */
    public void applyDecode(int channel, int group) {
        exo.release();
        build();
        for (Player.Listener listener : listeners) exo.addListener(listener);
    }

    public void addListener(Player.Listener listener) {
        listeners.add(listener);
        exo.addListener(listener);
    }

    public void play(String source, String url) {
        sourceName = source;
        try {
            exo.setMediaItem(MediaItem.fromUri(url));
        } catch (IllegalStateException e) {
            // No media source for the stream's type (media3's HLS module is not served): it ends
            // in the listeners' error path as a stream that can't play.
            exo.stop();
            for (Player.Listener listener : listeners) listener.onPlayerError(new PlaybackException(e.getMessage(), e, PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED));
            return;
        }
        exo.prepare();
        exo.play();
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getDetail() {
        Format format = exo.getVideoFormat();
        return format == null ? "" : format.width + " x " + format.height + "  " + format.sampleMimeType;
    }

    public void release() {
        exo.release();
    }
}
