/*
 * Holds an immutable set of caption colors, edge settings and typeface, built either from the
 * platform CaptioningManager style or directly. apply copies the values into a media3
 * CaptionStyleCompat and sets it on a SubtitleView. DEFAULT is a fixed fallback style created once
 * when the class loads.
 */
package app.player.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.accessibility.CaptioningManager;

import androidx.media3.common.util.Util;
import androidx.media3.ui.SubtitleView;

public final class CaptionStyleCompat {
   public final Typeface typeface;
   public final int foregroundColor;
   public final int backgroundColor;
   public final int windowColor;
   public final int edgeType;
   public final int edgeColor;
   public static final CaptionStyleCompat DEFAULT;

   public static CaptionStyleCompat fromCaptionStyle(CaptioningManager.CaptionStyle captionStyle) {
      // On SDK 21 and later, each property the user has not set falls back to a default: white
      // text, black background, transparent window, edge type 0 and white edge. Below 21 the raw
      // fields are copied as they are, and the window color is 0, which is fully transparent.
      return Util.SDK_INT >= 21 ? new CaptionStyleCompat(captionStyle.hasForegroundColor() ? captionStyle.foregroundColor : Color.WHITE, captionStyle.hasBackgroundColor() ? captionStyle.backgroundColor : Color.BLACK, captionStyle.hasWindowColor() ? captionStyle.windowColor : Color.TRANSPARENT, captionStyle.hasEdgeType() ? captionStyle.edgeType : 0, captionStyle.hasEdgeColor() ? captionStyle.edgeColor : Color.WHITE, captionStyle.getTypeface()) : new CaptionStyleCompat(captionStyle.foregroundColor, captionStyle.backgroundColor, 0, captionStyle.edgeType, captionStyle.edgeColor, captionStyle.getTypeface());
   }

   public CaptionStyleCompat(int foregroundColor, int backgroundColor, int windowColor, int edgeType, int edgeColor, Typeface typeface) {
      this.foregroundColor = foregroundColor;
      this.backgroundColor = backgroundColor;
      this.windowColor = windowColor;
      this.edgeType = edgeType;
      this.edgeColor = edgeColor;
      this.typeface = typeface;
   }

   public void apply(SubtitleView view) {
      // The six values are passed in media3's constructor order: the three colors, then edge type,
      // edge color and typeface.
      view.setStyle(new androidx.media3.ui.CaptionStyleCompat(foregroundColor, backgroundColor, windowColor, edgeType, edgeColor, typeface));
   }

   static {
      // Colors are ARGB ints: opaque white text and edges on an opaque black background, in a
      // fully transparent window.
      DEFAULT = new CaptionStyleCompat(Color.WHITE, Color.BLACK, Color.TRANSPARENT, 0, Color.WHITE, null);
   }
}
