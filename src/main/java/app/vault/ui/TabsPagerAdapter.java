/*
 * Feeds a ViewPager from a MainTabsMap, with each key as a tab title and each value as that tab's
 * Fragment, matched by index.
 */
package app.vault.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import app.callback.MainTabsMap;

public final class TabsPagerAdapter extends FragmentPagerAdapter {

    public final ArrayList keys;
    public final ArrayList values;

    public TabsPagerAdapter(FragmentManager fm, MainTabsMap map) {
        super(fm);

        // Index i pairs a title with its fragment only if the map's keySet and values iterate in
        // matching order. Keys must be CharSequence and values Fragment, or getPageTitle and
        // getItem throw ClassCastException.
        keys = new ArrayList<>(map.keySet());
        values = new ArrayList<>(map.values());
    }

    @Override public final int getCount() { return values.size(); }

    @Override public final Fragment getItem(int position) { return (Fragment) values.get(position); }

    @Override public final CharSequence getPageTitle(int position) { return (CharSequence) keys.get(position); }
}
