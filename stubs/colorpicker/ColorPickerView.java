// Stands in for the colour picker library's (not served here) wheel view: touching the wheel picks
// the nearest dot's hue and saturation; the lightness and alpha come from the sliders.
package colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import colorslider.AlphaSlider;
import colorslider.LightnessSlider;

public class ColorPickerView extends View {
    public final ArrayList<OnColorChangedListener> colorChangedListeners = new ArrayList<>();
    public Integer[] colors;
    public int colorSelection;
    private ColorWheelRenderer renderer = new ColorWheelRenderer(0);
    private int density = 10;
    private final float[] hsv = {0f, 0f, 1f};
    private int alpha = 255;
    private boolean showBorder;
    private LightnessSlider lightnessSlider;
    private AlphaSlider alphaSlider;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3f);
    }

    public void setRenderer(ColorWheelRenderer renderer) {
        this.renderer = renderer;
        invalidate();
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    public void setInitialColor(int color, boolean updateSliders) {
        Color.colorToHSV(color, hsv);
        alpha = Color.alpha(color);
        if (updateSliders) {
            if (lightnessSlider != null) lightnessSlider.setColor(color);
            if (alphaSlider != null) alphaSlider.setColor(color);
        }
        invalidate();
    }

    public void setLightnessSlider(LightnessSlider slider) {
        lightnessSlider = slider;
        slider.picker = this;
        slider.setColor(getSelectedColor());
    }

    public void setAlphaSlider(AlphaSlider slider) {
        alphaSlider = slider;
        slider.picker = this;
        slider.setColor(getSelectedColor());
    }

    public int getSelectedColor() {
        return Color.HSVToColor(alpha, hsv);
    }

    public void setLightness(float lightness) {
        hsv[2] = lightness;
        changed();
    }

    public void setAlphaValue(float value) {
        alpha = Math.round(value * 255);
        changed();
    }

    private void changed() {
        invalidate();
        for (OnColorChangedListener listener : colorChangedListeners) listener.onColorChanged();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int size = MeasureSpec.getSize(widthSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getWidth() / 2f;
        renderer.draw(canvas, radius, getHeight() / 2f, radius, density, hsv[2], alpha);
        if (showBorder) {
            borderPaint.setColor(hsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
            float step = radius / density;
            double angle = Math.toRadians(hsv[0]);
            float ring = hsv[1] * (density - 1) * step;
            canvas.drawCircle(radius + (float) (Math.cos(angle) * ring), getHeight() / 2f - (float) (Math.sin(angle) * ring), step * 0.45f, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float radius = getWidth() / 2f;
        if (radius <= 0) return false;
        float dx = event.getX() - radius, dy = getHeight() / 2f - event.getY();
        int ring = Math.min(density - 1, Math.round((float) Math.hypot(dx, dy) / (radius / density)));
        int dots = ColorWheelRenderer.dotsOnRing(ring);
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360;
        hsv[0] = (float) (Math.round(angle * dots / 360) % dots * 360.0 / dots);
        hsv[1] = (float) ring / (density - 1);
        if (lightnessSlider != null) lightnessSlider.setColor(getSelectedColor());
        if (alphaSlider != null) alphaSlider.setColor(getSelectedColor());
        changed();
        return true;
    }
}
