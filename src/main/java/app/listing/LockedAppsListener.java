package app.listing;

import android.content.Intent;

import app.vault.ui.AppListAdapter;

public final class LockedAppsListener implements AppListAdapter.OnLockChangedListener {
    public final LockedAppsFragment fragment;

    @Override // app.vault.ui.AppListAdapter.OnLockChangedListener
    public final void onLockChanged() {
        // Only the locked-apps screen is asked to refresh.
        this.fragment.activity.sendBroadcast(new Intent("update_locked_apps_fragment"));
    }

    public LockedAppsListener(LockedAppsFragment lockedAppsFragment) {
        this.fragment = lockedAppsFragment;
    }
}
