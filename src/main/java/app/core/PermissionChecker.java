/*
 * Static checks for the special access the app relies on: usage stats, drawing overlays, exemption
 * from battery optimization, and a stored autostart state on Xiaomi-family devices.
 * hasAllPermissions combines them with short-circuit AND, so it stops at the first check that
 * returns false.
 */
package app.core;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import java.lang.reflect.Method;

import app.transfer.StringConstants;

import app.prefs.PreferenceStore;

public final class PermissionChecker {
    /**
     * Check if the app has Usage Stats Access
     * Return true if the app has the permission, false otherwise
     */
    public static boolean hasUsageStatsAccess(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), 0);
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // checkOpNoThrow reports a mode instead of throwing; only MODE_ALLOWED counts, so
            // MODE_DEFAULT or MODE_IGNORED read as no access.
            int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    applicationInfo.uid, applicationInfo.packageName);
            return (mode == AppOpsManager.MODE_ALLOWED);

        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Check if the app has permission to draw overlays
     * Return true if the app has the permission, false otherwise
     */
    public static boolean canDrawOverlays(Context context) {
        // Below API 23 no runtime check is made and true is returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        // From API 27 the public Settings call is used; API 23 to 26 fall through to the
        // reflective check below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            return Settings.canDrawOverlays(context);
        }

        try {
            AppOpsManager appOpsService = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Class appOpsClass = AppOpsManager.class;
            Class[] longSig = new Class[3];
            longSig[0] = Integer.TYPE;
            longSig[1] = Integer.TYPE;
            longSig[2] = String.class;

            // Looks up the checkOp(int, int, String) overload by reflection; any failure here or
            // during the call is swallowed and the method returns false.
            Method checkOpMethod = appOpsClass.getMethod("checkOp", longSig);

            Object[] longMethodArgs = new Object[3];
            // AppOpsManager.OP_SYSTEM_ALERT_WINDOW (hidden constant)
            longMethodArgs[0] = 24;
            // Outside an incoming binder call this returns the app's own uid.
            longMethodArgs[1] = Binder.getCallingUid();
            longMethodArgs[2] = context.getApplicationContext().getPackageName();

            Object invocationResult = checkOpMethod.invoke(appOpsService, longMethodArgs);

            Integer returnValue = (Integer) invocationResult;

            return (returnValue == AppOpsManager.MODE_ALLOWED);
        } catch (Exception ex) {
        }

        return false;
    }

    public static boolean isBatteryOptimizationDisabled(Context context) {
        PowerManager pwr = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Below API 31 this returns true without asking PowerManager; from API 31 it needs a
        // non-null PowerManager reporting that the package ignores battery optimizations.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                (pwr != null && pwr.isIgnoringBatteryOptimizations(context.getPackageName()));
    }

    public static boolean isAutostartEnabled(Context context) {
        if (StringConstants.isXiaomiFamily) {
            // Both substrings must be present: "auto_extra" passes, "auto" alone fails, and an
            // unset (null) value fails; non-Xiaomi devices always pass.
            String autoStartState = PreferenceStore.getInstance(context).getString("autostart_xiaomi");
            return autoStartState != null &&
                    autoStartState.contains("auto") && autoStartState.contains("extra");
        }
        return true;
    }

    public static boolean hasAllPermissions(Context context) {
        return hasUsageStatsAccess(context) && canDrawOverlays(context) &&
                isBatteryOptimizationDisabled(context) && isAutostartEnabled(context);
    }
}
