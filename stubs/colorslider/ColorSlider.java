// Stands in for the colour picker library's (not served here) slider base: a bar whose handle
// sets a 0..1 value on the picker.
package colorslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import colorpicker.ColorPickerView;

public abstract class ColorSlider extends View {
    public ColorPickerView picker;
    protected int color = Color.WHITE;
    protected float value = 1f;
    private boolean showBorder;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    ColorSlider(Context context) {
        super(context);
    }

    /** The colour of the bar at position 0..1. */
    abstract int colorAt(float position);

    abstract float valueOf(int color);

    abstract void apply(float value);

    public void setColor(int color) {
        this.color = color;
        this.value = valueOf(color);
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        for (int x = 0; x < w; x++) {
            paint.setColor(colorAt(x / (float) Math.max(1, w - 1)));
            canvas.drawRect(x, h / 4f, x + 1, h * 3 / 4f, paint);
        }
        paint.setColor(showBorder ? Color.GRAY : colorAt(value));
        canvas.drawCircle(value * w, h / 2f, h / 2.5f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() <= 0) return false;
        value = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
        if (picker != null) apply(value);
        invalidate();
        return true;
    }
}
