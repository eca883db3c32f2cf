/*
 * Scans installed packages off the main thread and fills the static sets in AppLists, which
 * AppLists.reload clears just before running it. It keeps only packages that have a launch intent
 * and leaves out this app's own package. Each kept app goes to systemApps or userApps, and also to
 * allApps and packageNames. It then checks AppLists.settingsPackage and sends the
 * "update_apps_in_all_fragment" broadcast when done.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;
import java.util.TreeSet;

import app.transfer.StringConstants;

public final class InstalledAppsLoader implements Runnable {
   public final Context context;
   public final boolean broadcastUpdate;

   @Override
   public final void run() {
      Context context = this.context;
      PackageManager packageManager = context.getPackageManager();

      for (ApplicationInfo info : packageManager.getInstalledApplications(128)) {
         // Packages without a launcher entry are skipped, so they never appear in any list.
         if (packageManager.getLaunchIntentForPackage(info.packageName) == null) {
            continue;
         }

         AppInfo appInfo = new AppInfo();
         appInfo.appName = info.loadLabel(context.getPackageManager()).toString();
         appInfo.packageName = info.packageName;
         appInfo.icon = info.loadIcon(context.getPackageManager());
         if (!info.packageName.equals(StringConstants.packageName)) {
            // FLAG_SYSTEM or FLAG_UPDATED_SYSTEM_APP
            TreeSet<AppInfo> target = (info.flags & 129) > 0 ? AppLists.systemApps : AppLists.userApps;
            target.add(appInfo);
            AppLists.allApps.add(appInfo);
            AppLists.packageNames.add(appInfo.packageName);
         }
      }

      // When the default settings package is not among the launchable apps, it is replaced by the
      // package that handles the system settings action. If nothing handles that action, the old
      // value stays.
      if (!AppLists.packageNames.contains(AppLists.settingsPackage)) {
         Intent settingsIntent = new Intent("android.settings.SETTINGS");
         List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(settingsIntent, 65536);
         String settingsPackage;
         if (activities.size() == 0) {
            settingsPackage = AppLists.settingsPackage;
         } else {
            settingsPackage = activities.get(0).activityInfo.packageName;
         }

         AppLists.settingsPackage = settingsPackage;
      }

      if (this.broadcastUpdate) {
         context.sendBroadcast(new Intent("update_apps_in_all_fragment"));
      }
   }

   public InstalledAppsLoader(Context context) {
      this.context = context;
      this.broadcastUpdate = true;
   }
}
