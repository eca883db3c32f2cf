// Stands in for the colour picker library's (not served here) lightness slider: from black to the
// picked colour at full lightness.
package colorslider;

import android.content.Context;
import android.graphics.Color;

public class LightnessSlider extends ColorSlider {
    public LightnessSlider(Context context) {
        super(context);
    }

    @Override
    int colorAt(float position) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = position;
        return Color.HSVToColor(hsv);
    }

    @Override
    float valueOf(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[2];
    }

    @Override
    void apply(float value) {
        picker.setLightness(value);
    }
}
