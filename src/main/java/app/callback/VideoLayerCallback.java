/*
 * Draws colored rectangles over the video from a JSON array reply. Each object whose "flag"
 * contains the activity's current flag becomes a plain View whose size, margins, corner gravity
 * and background color come from its fields. The overlay is emptied first, so each reply replaces
 * earlier rectangles. HTTP errors are ignored, and any bad entry ends the loop through the shared
 * catch, keeping rectangles already added.
 */
package app.callback;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.http.HttpResult;
import app.http.TextCallback;
import com.github.ralmelia.utils.Json;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public final class VideoLayerCallback extends TextCallback {
    public final VideoActivity activity;

    public VideoLayerCallback(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpResult<String> result) {
    }

    @Override
    public void onSuccess(HttpResult<String> result) {
        String data = result.data;
        if (!data.isEmpty() && Json.valid(data)) {
            try {
                // Cleared only after the body passes the validity check, so an empty or invalid
                // reply leaves the current overlay in place.
                activity.binding.overlay.removeAllViews();
                JSONArray jsonArray = new JSONArray(data);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    String flag = object.optString("flag");
                    // Uses contains, not equals, so an entry whose flag text includes the
                    // activity's flag as a substring also matches.
                    if (flag.contains(activity.flag)) {
                        View view = new View(Objects.requireNonNull(activity));
                        String color = object.optString("color");
                        String width = object.optString("width");
                        String height = object.optString("height");
                        String left = object.optString("left");
                        String right = object.optString("right");
                        String top = object.optString("top");
                        String bottom = object.optString("bottom");
                        // Each of the four recognised gravity strings maps to a corner
                        // combination; anything else, including a missing field, falls back to
                        // TOP.
                        int gravity = switch (object.optString("gravity")) {
                            case "左上角" -> Gravity.LEFT | Gravity.TOP;
                            case "右上角" -> Gravity.RIGHT | Gravity.TOP;
                            case "左下角" -> Gravity.LEFT | Gravity.BOTTOM;
                            case "右下角" -> Gravity.RIGHT | Gravity.BOTTOM;
                            default -> Gravity.TOP;
                        };
                        // Width and height are pixel integers or the literal "MATCH_PARENT"; for
                        // example width "200" with height "MATCH_PARENT" gives a 200-pixel-wide
                        // full-height strip. A missing or non-numeric value throws
                        // NumberFormatException and ends processing.
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width.equals("MATCH_PARENT") ? ViewGroup.LayoutParams.MATCH_PARENT : Integer.parseInt(width), height.equals("MATCH_PARENT") ? ViewGroup.LayoutParams.MATCH_PARENT : Integer.parseInt(height), gravity);
                        // Margins must also be integer strings; setMargins takes left, top, right,
                        // bottom in that order.
                        params.setMargins(Integer.parseInt(left), Integer.parseInt(top), Integer.parseInt(right), Integer.parseInt(bottom));
                        view.setLayoutParams(params);
                        // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB" and throws
                        // IllegalArgumentException for other text.
                        view.setBackgroundColor(Color.parseColor(color));
                        activity.binding.overlay.addView(view, params);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
