package app.overlay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.WindowManager;

import app.core.AppInfo;
import app.core.AppLists;
import app.core.AppUtils;
import app.prefs.PreferenceStore;

/**
 * Registered by AppLockerService: offers to lock a newly installed app through an overlay prompt
 * and reloads the app lists when a package is removed.
 */
public final class PackageChangeReceiver extends BroadcastReceiver {
    public final WindowManager windowManager;
    /**
     * Set true once a prompt is added; while it is true, no other prompt is shown.
     */
    public boolean overlayShown = false;

    public PackageChangeReceiver(WindowManager windowManager) {
        this.windowManager = windowManager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // An update also sends a removal before the add, so the lists are reloaded then too.
        if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            AppLists.reload(context);
            return;
        }
        // One prompt at a time, and only for a new install, not an update
        if (!Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) || intent.getData() == null || overlayShown
                || intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)
                || !PreferenceStore.getInstance(context).getBoolean("notification_new_app_installed", true)) {
            return;
        }
        AppInfo appInfo = new AppInfo();
        // The data is a package: URI, whose scheme-specific part is the package name.
        appInfo.packageName = intent.getData().getSchemeSpecificPart();
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(appInfo.packageName, 0);
            appInfo.appName = pm.getApplicationLabel(info).toString();
            appInfo.icon = pm.getApplicationIcon(info);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        LockPromptView promptView = new LockPromptView(context, appInfo);
        promptView.closeListener = new OverlayDismissAction(this, promptView);
        try {
            windowManager.addView(promptView, AppUtils.createOverlayLayoutParams());
            // Set only after addView succeeds, so a failed add does not block later prompts.
            overlayShown = true;
        } catch (Exception e) {
            Log.e("windowManager", "prompt addView exception: " + e.getMessage());
        }
    }
}
