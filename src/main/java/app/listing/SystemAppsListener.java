package app.listing;

import android.content.Intent;

import app.vault.ui.AppListAdapter;

/**
 * Built by SystemAppsFragment; a lock change in the system list reaches other screens only through
 * this broadcast.
 */
public final class SystemAppsListener implements AppListAdapter.OnLockChangedListener {
    public final SystemAppsFragment fragment;

    @Override // app.vault.ui.AppListAdapter.OnLockChangedListener
    public final void onLockChanged() {
        // Only the locked-apps screen is asked to refresh.
        this.fragment.activity.sendBroadcast(new Intent("update_locked_apps_fragment"));
    }

    public SystemAppsListener(SystemAppsFragment systemAppsFragment) {
        this.fragment = systemAppsFragment;
    }
}
