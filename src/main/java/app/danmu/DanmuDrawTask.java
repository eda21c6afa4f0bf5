/*
 * A run whose token no longer matches the activity's danmuToken does nothing. Otherwise, it clears
 * the layer, applies the alpha setting and schedules each item at or after the current playback
 * position. Each item becomes a text view that is added hidden and shown once the item's time
 * minus the position has passed; it is then removed after its 5 s hold or 8 s slide.
 */
package app.danmu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixtevex.android.tv.player.danmu.Parser;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

import core.Setting;

/**
 * Puts the parsed danmu on the video screen's danmu layer: each item is a line of text that crosses
 * (or, for top items, holds at the top of) the layer when playback reaches its time.
 */
public final class DanmuDrawTask implements Runnable {
    public final VideoActivity activity;
    public final int token;
    public final Parser parser;

    public DanmuDrawTask(VideoActivity activity, int token, Parser parser) {
        this.activity = activity;
        this.token = token;
        this.parser = parser;
    }

    @Override
    public void run() {
        FrameLayout layer = activity.binding.danmu;
        if (token != activity.danmuToken) return;
        layer.removeAllViews();
        // The alpha setting is a percent; for example, 60 gives 0.6.
        layer.setAlpha(Setting.getDanmuAlpha() / 100f);
        layer.setVisibility(View.VISIBLE);
        activity.danmuShown = true;
        long position = activity.players.getPosition();
        int line = 0;
        for (Parser.Item item : parser.items) {
            // Items already passed are skipped. For example, at position 10000 an item at 9000 is
            // dropped, and one at 12000 waits 2000 ms.
            if (item.time < position) continue;
            TextView text = new TextView(activity);
            text.setText(item.text);
            text.setTextColor(item.color);
            // 18 is scaled by the size setting, in sp (setTextSize's default unit). getTextSize
            // below returns pixels, so row spacing follows the scaled size.
            text.setTextSize(18 * Setting.getDanmuSize());
            // Rows cycle through five lanes 1.5 text heights apart, counting only items that were
            // kept, so the sixth kept item returns to lane 0.
            text.setTranslationY((line++ % 5) * text.getTextSize() * 1.5f);
            // Moving items start just past the right edge. The width is read now, so a layer not
            // yet laid out gives 0.
            text.setTranslationX(item.top ? 0 : layer.getWidth());
            // Hidden until its time, which lets every item be added in this one pass.
            text.setVisibility(View.INVISIBLE);
            layer.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            long delay = item.time - position;
            text.postDelayed(() -> {
                text.setVisibility(View.VISIBLE);
                // Top items stay at x 0 and are removed after 5000 ms; the others slide to the
                // negative layer width over 8000 ms and are removed when the slide ends.
                if (item.top) text.postDelayed(() -> layer.removeView(text), 5000);
                else text.animate().translationX(-layer.getWidth()).setDuration(8000).withEndAction(() -> layer.removeView(text));
            }, delay);
        }
    }
}
