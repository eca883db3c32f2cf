/*
 * Polls the foreground app about every 20 ms and locks packages from the stored locked list. Each
 * onFinish stores currentPackage on the service, clears lockedPackage and hides the overlay once
 * the user leaves it, then decides whether a newly foregrounded locked app must be locked, using
 * the relock delay and the AppLock time that LaunchTimeRecorder writes on unlock. State is shared
 * through the service's public fields, and the timer restarts itself at the end of each run.
 */
package app.lock;

import app.callback.MultiCallback;
import app.core.AppInfo;
import app.core.AppLists;
import app.anim.AnimationCallback;
import app.prefs.PreferenceStore;
import app.transfer.StringConstants;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.util.Log;

import com.app.protector.locker.pro.activities.OverlayValidationActivity;
import com.app.protector.locker.pro.services.AppLockerService;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;

public final class ForegroundPoller extends CountDownTimer {
    public final AppLockerService service;
    public ForegroundPoller(AppLockerService service) {
        // Total and tick interval are both 20 ms, so onFinish fires about 20 ms after each start
        // and onTick is never needed.
        super(20L, 20L);
        this.service = service;
    }


    @Override
    public final void onFinish() {

        AppLockerService appLockerService = this.service;
        ArrayList<String> list = new ArrayList<String>(PreferenceStore.getInstance(appLockerService).getLockedPackages());
        appLockerService.currentPackage = appLockerService.getForegroundPackage();
        // After this, equals2 means the foreground app is still the locked app or is this app's
        // own package (StringConstants.packageName).
        boolean equals = appLockerService.currentPackage.equals(appLockerService.lockedPackage);
        boolean equals2 = false;
        if (equals || appLockerService.currentPackage.equals(StringConstants.packageName)) {
            equals2 = true;
        }
        // The user left the previously locked app: forget it and hide the overlay
        if (!equals2 && !appLockerService.lockedPackage.isEmpty()) {
            appLockerService.lockedPackage = "";
            if (appLockerService.overlayShowing) {
                AppLockerService.hideOverlay(appLockerService);
            }
        }
        // equals2 is reused from here as the decision whether to lock.
        equals2 = false;

        if (!list.isEmpty() && list.contains(appLockerService.currentPackage) && !appLockerService.currentPackage.equals(StringConstants.packageName) && !appLockerService.currentPackage.equals(appLockerService.lockedPackage)) {
            // Set before the delay check, so an app still inside its relock window is not
            // re-evaluated on every poll until the user leaves it.
            appLockerService.lockedPackage = appLockerService.currentPackage;
            int relockOption = PreferenceStore.getInstance(appLockerService).getInt("relock_option");
            Long l;
            // Lock again only once the relock delay since the last unlock has passed
            if (relockOption != -1 && relockOption != 0
                    && (l = PreferenceStore.getInstance(appLockerService).getLaunchTimes().get("AppLock")) != null) {
                long currentTimeInSec2 = System.currentTimeMillis() / 1000L;

                // Example: option 60, unlock stored at 1000 s; at 1030 s the difference 30 is
                // below 60 so no lock, at 1060 s the difference 60 locks.
                if ((currentTimeInSec2 - l.longValue()) < relockOption) {
                    equals2 = false;
                } else {
                    equals2 = true;
                }
                Log.d("launchTimeInSec2", String.valueOf(l));
                Log.d("currentTimeInSec2", String.valueOf(currentTimeInSec2));
                Log.d("currentRelockOption2", String.valueOf(relockOption));
                Log.d("currentTime-launchLime", String.valueOf(currentTimeInSec2 - l.longValue()));
            }  else
                equals2 = true;

            // Reached as true when the option is -1 or 0, when no AppLock time is stored, or when
            // the delay has elapsed.
            if (equals2) {
                // The AppLists.settingsPackage app gets OverlayValidationActivity, given the
                // package name as overlay_activity_icon, instead of the window overlay.
                if (appLockerService.currentPackage.equals(AppLists.settingsPackage)) {
                    String str = appLockerService.currentPackage;
                    Intent intent = new Intent(appLockerService, OverlayValidationActivity.class);
                    intent.putExtra("overlay_activity_icon", str);
                    intent.setFlags(1417740288);
                    appLockerService.startActivity(intent);
                } else if (!appLockerService.overlayShowing) {
                    Log.i(appLockerService.tag, "showOverlay called");


                    // A lockView still attached is removed before being shown again; removal
                    // failures are only logged.
                    try {
                        if (appLockerService.lockView.isShown()) {
                            appLockerService.windowManager.removeViewImmediate(appLockerService.lockView);
                        }
                    } catch (Exception e) {
                        Log.e("windowManager", "showOverlay removeViewImmediate exception: " + e.getMessage());
                    }
                    appLockerService.timer.cancel();
                    Drawable iconById = null;
                    // The icon comes from the cached AppLists.allApps entry first, then
                    // PackageManager; if both fail it stays null.
                    for (AppInfo appInfo : AppLists.allApps) {
                        if (appInfo.packageName.equals(appLockerService.currentPackage)) {
                            iconById = appInfo.icon;

                            break;
                        }
                    }
                    if (iconById == null) {
                        try {
                            iconById = appLockerService.getPackageManager().getApplicationIcon(appLockerService.currentPackage);
                        } catch (Exception unused) {
                        }
                    }

                    // The view starts fingerprint auth, gets its icon and unlock settings, then
                    // fades in over 200 ms with the service passed to both callbacks.
                    appLockerService.lockView.startFingerprintAuth(true);
                    appLockerService.lockView.setAppIcon(iconById);
                    appLockerService.lockView.applyUnlockSettings();
                    YoYo.with(Techniques.FadeIn).onStart(new MultiCallback(1, appLockerService)).duration(200L).onEnd(new AnimationCallback(6, appLockerService)).playOn(appLockerService.lockView);
                    System.currentTimeMillis();
                }
                appLockerService.lockedPackage = appLockerService.currentPackage;
            }
        }
        // Restarting here makes the timer loop, so the next poll runs 20 ms later.
        cancel();
        start();
    }

    @Override
    public final void onTick(long j) {
    }
}
