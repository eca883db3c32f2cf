// Stands in for the colour picker library's (not served here) dialog builder: an AlertDialog whose
// view is a vertical layout holding the wheel; callers add the sliders to that layout.
package colordialog;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import colorpicker.ColorPickerView;
import colorslider.AlphaSlider;
import colorslider.LightnessSlider;

public final class ColorPickerDialogBuilder {
    public final AlertDialog.Builder builder;
    public final LinearLayout layout;
    public final ColorPickerView colorPickerView;
    public final Integer[] initialColors = new Integer[5];
    public boolean alphaSliderEnabled = true;
    public LightnessSlider lightnessSlider;
    public AlphaSlider alphaSlider;

    public ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, 0);
        colorPickerView = new ColorPickerView(context);
        layout.addView(colorPickerView, new LinearLayout.LayoutParams(-1, -2));
        builder.setView(layout);
    }

    public static int getDimension(Context context, int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }
}
