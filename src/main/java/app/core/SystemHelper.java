/*
 * Thin static wrappers, each over a single framework call: a check of the UPDATE_DEVICE_STATS
 * permission, the AppOpsManager returned as a plain Object, and tinting an Icon. Callers cast or
 * compare the results themselves.
 */
package app.core;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Icon;

public final class SystemHelper {
    public static int checkUpdateDeviceStats(Context context) {
        return context.checkSelfPermission("android.permission.UPDATE_DEVICE_STATS");
    }

    public static Object getAppOpsManager(Context context) {
        return context.getSystemService(AppOpsManager.class);
    }

    public static void setIconTint(Icon icon, ColorStateList colorStateList) {
        icon.setTintList(colorStateList);
    }
}
