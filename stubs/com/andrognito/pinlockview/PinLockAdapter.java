// Stands in for the keypad adapter of andrognito's PinLockView (not served here): lays out the
// keys of a PinLockView in the order given.
package com.andrognito.pinlockview;

import android.view.View;
import android.widget.Button;

public final class PinLockAdapter {
    static final int BLANK = -1;
    static final int DELETE = -2;
    public final PinLockView view;
    /** Keys per cell, row by row. */
    public int[] keyValues;

    public PinLockAdapter(PinLockView view) {
        this.view = view;
    }

    /** Cells for ten digits: the first nine, a blank, the last digit and delete. */
    public static int[] getAdjustedKeyValues(int[] keys) {
        return new int[]{keys[0], keys[1], keys[2], keys[3], keys[4], keys[5], keys[6], keys[7],
                keys[8], BLANK, keys[9], DELETE};
    }

    /** Rebuilds the key buttons from keyValues. */
    public void notifyDataSetChanged() {
        view.removeAllViews();
        for (int key : keyValues) {
            Button button = new Button(view.getContext());
            button.setText(key == DELETE ? "\u232b" : String.valueOf(key));
            if (key == BLANK) button.setVisibility(View.INVISIBLE);
            else button.setOnClickListener(v -> view.onKey(key));
            view.addView(button);
        }
    }
}
