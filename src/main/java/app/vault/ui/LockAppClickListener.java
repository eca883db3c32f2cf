/*
 * Handles two click actions selected by mode. Mode 0 shares an intruder photo file through
 * MediaFiles.shareFile. Any other mode locks the app offered by a LockPromptView overlay. In that
 * branch, the package is added to the stored locked set, a toast confirms it, and AppLists is
 * reloaded. The overlay is then removed from the window through the PackageChangeReceiver reached
 * via the prompt's closeListener.
 */
package app.vault.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.app.protector.locker.pro.R;

import app.core.AppInfo;
import app.core.AppLists;
import app.core.MediaFiles;
import app.overlay.LockPromptView;
import app.prefs.PreferenceStore;
import app.overlay.OverlayDismissAction;
import app.overlay.PackageChangeReceiver;

public final class LockAppClickListener implements View.OnClickListener {

    public final Object target;
    /**
     * Typed Comparable so one field can carry a String path for mode 0 or an AppInfo for other
     * modes; the branch casts it back.
     */
    public final Comparable payload;
    public final int mode;

    @Override
    public final void onClick(View v) {
        switch (mode) {
            // target must be an IntrudersPhotoAdapter and payload a String path here.
            case 0:
                final IntrudersPhotoAdapter adapter = (IntrudersPhotoAdapter) target;
                final String path = (String) payload;
                MediaFiles.shareFile(adapter.context, path);

                return;
            // Every mode except 0 lands here, with target a LockPromptView and payload an AppInfo.
            default:
                final LockPromptView fragment = (LockPromptView) target;
                final AppInfo appInfo = (AppInfo) payload;

                final Context context = fragment.context;
                // Same preference set AppListAdapter's toggle uses, so the app also shows as
                // locked there.
                PreferenceStore.getInstance(context).addToSet("app_package_key", appInfo.packageName);
                Toast.makeText(context, "\"" + appInfo.appName + "\" " + context.getString(R.string.app_has_been_locked), Toast.LENGTH_LONG).show();
                // Reload follows the write so that AppLists reflects the package just added.
                AppLists.reload(context);

                // The dismiss action links the prompt back to its owner, which holds the window
                // manager and the shown flag.
                final OverlayDismissAction badPackageCallback = fragment.closeListener;
                final PackageChangeReceiver packageChangeCallback = badPackageCallback.owner;
                final LockPromptView alertMessageFragment = badPackageCallback.view;
                // Detach the prompt overlay only while it is still shown
                if (packageChangeCallback.overlayShown) {
                    // removeViewImmediate throws IllegalArgumentException for a view not attached
                    // to the window. Clearing overlayShown stops a second click or another close
                    // path from removing the view again.
                    packageChangeCallback.windowManager.removeViewImmediate(alertMessageFragment);
                    packageChangeCallback.overlayShown = false;
                }
        }
    }

    public LockAppClickListener(Object target, Comparable payload, int mode) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }
}
