// Stands in for the colour picker library's (not served here) alpha slider: from clear to the
// picked colour fully opaque.
package colorslider;

import android.content.Context;
import android.graphics.Color;

public class AlphaSlider extends ColorSlider {
    public AlphaSlider(Context context) {
        super(context);
    }

    @Override
    int colorAt(float position) {
        return (Math.round(position * 255) << 24) | (color & 0xFFFFFF);
    }

    @Override
    float valueOf(int color) {
        return Color.alpha(color) / 255f;
    }

    @Override
    void apply(float value) {
        picker.setAlphaValue(value);
    }
}
