/*
 * Orders AppInfo objects by the position of their package name in the fragment's packageNames
 * list, as that list stands when compare runs. A name missing from the list gets index -1 and
 * sorts first.
 */
package app.listing;

import app.core.AppInfo;

import java.util.Comparator;

public final class AppIndexComparator implements Comparator {
    public final AppListFragment fragment;

    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        AppListFragment appListFragment = this.fragment;
        return Integer.compare(appListFragment.packageNames.indexOf(((AppInfo) left).packageName), appListFragment.packageNames.indexOf(((AppInfo) right).packageName));
    }

    public AppIndexComparator(AppListFragment appListFragment) {
        this.fragment = appListFragment;
    }
}
