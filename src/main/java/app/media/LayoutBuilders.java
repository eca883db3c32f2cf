/*
 * Static wrappers over StaticLayout.Builder. obtainBuilder starts a layout for text from index 0
 * to end at the given width in pixels. The apply methods then set the line limit and text
 * direction on that builder before it is built.
 */
package app.media;

import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;

public final class LayoutBuilders {

   public static StaticLayout.Builder obtainBuilder(CharSequence text, int end, TextPaint paint, int width) {
      return StaticLayout.Builder.obtain(text, 0, end, paint, width);
   }

   public static void applyMaxLines(StaticLayout.Builder builder, int maxLines) {
      builder.setMaxLines(maxLines);
   }

   public static void applyTextDirection(StaticLayout.Builder builder, TextDirectionHeuristic heuristic) {
      builder.setTextDirection(heuristic);
   }
}
