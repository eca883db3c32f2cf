package app.callback;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.app.protector.locker.pro.activities.MainActivity;

/**
 * When the view gains focus, the soft keyboard is shown for it 200 ms later. Losing focus does
 * nothing.
 */
public final class MainFocusChangeListener implements View.OnFocusChangeListener {
    public final MainActivity activity;

    public MainFocusChangeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        MainActivity mainActivity2 = this.activity;
        if (z) {
            view.postDelayed(() -> ((InputMethodManager) mainActivity2.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view.findFocus(), 0), 200);
        }
    }
}
