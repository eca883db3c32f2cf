// Stands in for andrognito's PatternLockView (not served here): a 3x3 dot grid drawn by touch that
// reports the dots drawn to its listeners.
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import patternlock.PatternListener;

public class PatternLockView extends View {
    /** Dots per row and column. */
    public static final int P = 3;
    public final ArrayList<PatternListener> y = new ArrayList<>();
    private final ArrayList<a_2> pattern = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean stealth;
    /** 0 correct, 2 wrong. */
    private int viewMode;

    /** One dot: row i, column j. */
    public static final class a_2 {
        public final int i;
        public final int j;

        public a_2(int i, int j) {
            this.i = i;
            this.j = j;
        }
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(12f);
    }

    public ArrayList<a_2> getPattern() {
        return new ArrayList<>(pattern);
    }

    public void clearPattern() {
        pattern.clear();
        viewMode = 0;
        invalidate();
        for (PatternListener l : y) l.onCleared();
    }

    public void setViewMode(int mode) {
        viewMode = mode;
        invalidate();
    }

    public void setInStealthMode(boolean inStealthMode) {
        stealth = inStealthMode;
        invalidate();
    }

    private float cx(int j) {
        return getWidth() * (j + 0.5f) / P;
    }

    private float cy(int i) {
        return getHeight() * (i + 0.5f) / P;
    }

    /** Adds the dot under (x, y) when the touch is near its centre and it is not drawn yet. */
    private void hit(float x, float yPos) {
        int j = (int) (x * P / getWidth()), i = (int) (yPos * P / getHeight());
        if (i < 0 || j < 0 || i >= P || j >= P) return;
        float r = Math.min(getWidth(), getHeight()) / (P * 3f);
        if (Math.hypot(x - cx(j), yPos - cy(i)) > r) return;
        for (a_2 d : pattern) if (d.i == i && d.j == j) return;
        pattern.add(new a_2(i, j));
        for (PatternListener l : y) l.onProgress();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pattern.clear();
                viewMode = 0;
                for (PatternListener l : y) l.onStarted();
                hit(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                hit(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                hit(event.getX(), event.getY());
                for (PatternListener l : y) l.onComplete(getPattern());
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / (P * 10f);
        int color = viewMode == 2 ? Color.RED : Color.WHITE;
        for (int i = 0; i < P; i++) {
            for (int j = 0; j < P; j++) {
                paint.setColor(Color.LTGRAY);
                canvas.drawCircle(cx(j), cy(i), r, paint);
            }
        }
        if (stealth && viewMode != 2) return;
        paint.setColor(color);
        for (int k = 0; k < pattern.size(); k++) {
            a_2 d = pattern.get(k);
            canvas.drawCircle(cx(d.j), cy(d.i), r * 1.5f, paint);
            if (k > 0) {
                a_2 p = pattern.get(k - 1);
                canvas.drawLine(cx(p.j), cy(p.i), cx(d.j), cy(d.i), paint);
            }
        }
    }
}
