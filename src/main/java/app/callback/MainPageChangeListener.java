/*
 * Collapses the main screen's search view whenever the pager selects a page or reports scroll
 * progress.
 */
package app.callback;

import androidx.viewpager.widget.ViewPager;

import com.app.protector.locker.pro.activities.MainActivity;

public final class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MainActivity activity;

    public MainPageChangeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageSelected(int i) {
        this.activity.searchView.setIconified(true);
    }

    @Override
    public final void onPageScrolled(int position, float f, int i) {
        // This callback runs on every scroll frame, not only once per swipe.
        this.activity.searchView.setIconified(true);
    }
}
