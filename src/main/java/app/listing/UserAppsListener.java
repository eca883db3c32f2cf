/*
 * When a lock is toggled in the user app list, broadcasts update_locked_apps_fragment through the
 * fragment's activity, which onCreate must already have set.
 */
package app.listing;

import android.content.Intent;

import app.vault.ui.AppListAdapter;

public final class UserAppsListener implements AppListAdapter.OnLockChangedListener {
    public final UserAppsFragment fragment;

    @Override // app.vault.ui.AppListAdapter.OnLockChangedListener
    public final void onLockChanged() {
        this.fragment.activity.sendBroadcast(new Intent("update_locked_apps_fragment"));
    }

    public UserAppsListener(UserAppsFragment userAppsFragment) {
        this.fragment = userAppsFragment;
    }
}
