package app.callback;

import androidx.appcompat.widget.SearchView;

import com.app.protector.locker.pro.activities.MainActivity;

/**
 * Search listener bound to MainActivity; this class adds no methods of its own.
 */
public final class MainSearchListener implements SearchView.m_2 {
    public final MainActivity activity;

    public MainSearchListener(MainActivity activity) {
        this.activity = activity;
    }
}
