// Stands in for the colour picker library's (not served here) wheel renderer: draws the wheel's
// colour dots, hue by angle and saturation by ring; type 0 grows the dots outwards, others keep
// them one size.
package colorpicker;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class ColorWheelRenderer {
    public final int type;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorWheelRenderer(int type) {
        this.type = type;
    }

    /** Dots on ring i of density rings; ring 0 is the white centre. */
    static int dotsOnRing(int ring) {
        return ring == 0 ? 1 : ring * 6;
    }

    void draw(Canvas canvas, float cx, float cy, float radius, int density, float lightness, int alpha) {
        float step = radius / density;
        for (int ring = 0; ring < density; ring++) {
            int dots = dotsOnRing(ring);
            float dotRadius = step * (type == 0 ? 0.25f + 0.2f * ring / density : 0.4f);
            for (int d = 0; d < dots; d++) {
                double angle = 2 * Math.PI * d / dots;
                paint.setColor(Color.HSVToColor(alpha, new float[]{(float) Math.toDegrees(angle), (float) ring / (density - 1), lightness}));
                canvas.drawCircle(cx + (float) (Math.cos(angle) * step * ring), cy - (float) (Math.sin(angle) * step * ring), dotRadius, paint);
            }
        }
    }
}
