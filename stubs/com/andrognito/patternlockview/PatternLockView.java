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

/**
 * The grid is always 3x3 here, while the library's view lets setDotCount change the number of
 * dots.
 */
public class PatternLockView extends View {
    /** Dots per row and column. */
    public static final int DOT_COUNT = 3;
    public final ArrayList<PatternListener> patternListeners = new ArrayList<>();
    private final ArrayList<Dot> pattern = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean stealth;
    /** 0 correct, 2 wrong. */
    private int viewMode;

    /** One dot: row i, column j. */
    public static final class Dot {
        public final int i;
        public final int j;

        public Dot(int i, int j) {
            this.i = i;
            this.j = j;
        }
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(12f);
    }

    public ArrayList<Dot> getPattern() {
        return new ArrayList<>(pattern);
    }

    public void clearPattern() {
        pattern.clear();
        viewMode = 0;
        invalidate();
        for (PatternListener l : patternListeners) l.onCleared();
    }

    /**
     * Mode 1, the library's auto-draw mode, gets no handling here and is drawn like 0, correct.
     */
    public void setViewMode(int mode) {
        viewMode = mode;
        invalidate();
    }

    public void setInStealthMode(boolean inStealthMode) {
        stealth = inStealthMode;
        invalidate();
    }

    private float cx(int j) {
        return getWidth() * (j + 0.5f) / DOT_COUNT;
    }

    private float cy(int i) {
        return getHeight() * (i + 0.5f) / DOT_COUNT;
    }

    /** Adds the dot under (x, y) when the touch is near its centre and it is not drawn yet. */
    private void hit(float x, float yPos) {
        int j = (int) (x * DOT_COUNT / getWidth()), i = (int) (yPos * DOT_COUNT / getHeight());
        if (i < 0 || j < 0 || i >= DOT_COUNT || j >= DOT_COUNT) return;
        float r = Math.min(getWidth(), getHeight()) / (DOT_COUNT * 3f);
        if (Math.hypot(x - cx(j), yPos - cy(i)) > r) return;
        for (Dot d : pattern) if (d.i == i && d.j == j) return;
        pattern.add(new Dot(i, j));
        for (PatternListener l : patternListeners) l.onProgress();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pattern.clear();
                viewMode = 0;
                for (PatternListener l : patternListeners) l.onStarted();
                hit(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                hit(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                hit(event.getX(), event.getY());
                for (PatternListener l : patternListeners) l.onComplete(getPattern());
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / (DOT_COUNT * 10f);
        int color = viewMode == 2 ? Color.RED : Color.WHITE;
        for (int i = 0; i < DOT_COUNT; i++) {
            for (int j = 0; j < DOT_COUNT; j++) {
                paint.setColor(Color.LTGRAY);
                canvas.drawCircle(cx(j), cy(i), r, paint);
            }
        }
        if (stealth && viewMode != 2) return;
        paint.setColor(color);
        for (int k = 0; k < pattern.size(); k++) {
            Dot d = pattern.get(k);
            canvas.drawCircle(cx(d.j), cy(d.i), r * 1.5f, paint);
            if (k > 0) {
                Dot p = pattern.get(k - 1);
                canvas.drawLine(cx(p.j), cy(p.i), cx(d.j), cy(d.i), paint);
            }
        }
    }
}
