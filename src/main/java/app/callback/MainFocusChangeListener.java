package app.callback;

import android.view.View;

import com.app.protector.locker.pro.activities.MainActivity;
import delayed.DelayedAction;

/**
 * When the view gains focus, work is deferred by 200 ms via action 1 of DelayedAction. Losing
 * focus does nothing.
 */
public final class MainFocusChangeListener implements View.OnFocusChangeListener {
    public final MainActivity activity;

    public MainFocusChangeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        MainActivity mainActivity = MainActivity.instance;
        MainActivity mainActivity2 = this.activity;
        mainActivity2.getClass();
        if (z) {
            view.postDelayed(new DelayedAction(mainActivity2, 1, view), 200);
        }
    }
}
