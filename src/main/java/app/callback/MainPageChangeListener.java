package app.callback;

import androidx.viewpager.widget.ViewPager;

import com.app.protector.locker.pro.activities.MainActivity;

/**
 * Page listener that collapses the search view while pages scroll or change.
 */
public final class MainPageChangeListener implements ViewPager.i_2 {
    public final MainActivity activity;

    public MainPageChangeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void a(int i) {
    }

    @Override
    public final void b(int i) {
        this.activity.searchView.r(true);
    }

    @Override
    public final void c(float f, int i) {
        this.activity.searchView.r(true);
    }
}
