// Stands in for andrognito's PinLockView (not served here): a 0-9 keypad with a delete key that
// reports the PIN as it is typed and when it reaches its length.
package com.andrognito.pinlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;

import pinlock.PinListener;

public class PinLockView extends GridLayout {
    /** The digits a caller may shuffle for a random key order. */
    public static final int[] DEFAULT_KEY_SET = {1, 2, 3, 4, 5, 6, 7, 8, 9, 0};
    public static final int PIN_LENGTH = 4;
    public int[] customKeySet;
    public PinLockAdapter adapter;
    private PinListener listener;
    private String pin = "";

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
        adapter = new PinLockAdapter(this);
        setCustomKeySet(new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 0});
    }

    public void setPinLockListener(PinListener pinListener) {
        listener = pinListener;
    }

    public void setCustomKeySet(int[] keys) {
        customKeySet = keys;
        adapter.keyValues = PinLockAdapter.getAdjustedKeyValues(keys);
        adapter.notifyDataSetChanged();
    }

    public void resetPin() {
        pin = "";
    }

    /** A digit key (0-9) or the delete key (PinLockAdapter.DELETE). */
    void onKey(int key) {
        if (key == PinLockAdapter.DELETE) {
            if (pin.isEmpty()) return;
            pin = pin.substring(0, pin.length() - 1);
        } else if (pin.length() < PIN_LENGTH) {
            pin += key;
        } else {
            return;
        }
        if (listener == null) return;
        if (pin.isEmpty()) listener.onEmpty();
        else if (pin.length() == PIN_LENGTH) listener.onComplete(pin);
        else listener.onPinChange(pin);
    }
}
