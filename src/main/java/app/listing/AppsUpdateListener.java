/*
 * Reacts to a lock change in the fragment's list by broadcasting the update_user_apps_fragment and
 * update_system_apps_fragment actions through the fragment's activity. That activity is set in
 * onCreate, so the listener must not fire before then.
 */
package app.listing;

import android.content.Intent;

import app.vault.ui.AppListAdapter;

public final class AppsUpdateListener implements AppListAdapter.OnLockChangedListener {
    public final AppListFragment fragment;

    @Override // app.vault.ui.AppListAdapter.OnLockChangedListener
    public final void onLockChanged() {
        Intent intent = new Intent("update_user_apps_fragment");
        Intent intent2 = new Intent("update_system_apps_fragment");
        AppListFragment appListFragment = this.fragment;
        appListFragment.activity.sendBroadcast(intent);
        appListFragment.activity.sendBroadcast(intent2);
    }

    public AppsUpdateListener(AppListFragment appListFragment) {
        this.fragment = appListFragment;
    }
}
