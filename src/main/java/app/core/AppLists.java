package app.core;

import android.content.Context;
import android.os.AsyncTask;

import java.util.TreeSet;

/**
 * Shared static app lists read across the app.
 */
public final class AppLists {
   public static TreeSet<AppInfo> systemApps = new TreeSet<>();
   public static TreeSet<AppInfo> userApps = new TreeSet<>();
   public static TreeSet<AppInfo> allApps = new TreeSet<>();
   public static TreeSet<String> packageNames = new TreeSet<>();
   public static final String playStorePackage = "com.android.vending";
   public static String settingsPackage = "com.android.settings";

   /**
    * Replaces each set rather than clearing it, then loads in the background, so readers see empty
    * sets until loading ends.
    */
   public static void reload(Context context) {
      systemApps = new TreeSet<>();
      userApps = new TreeSet<>();
      allApps = new TreeSet<>();
      packageNames = new TreeSet<>();
      AsyncTask.execute(new InstalledAppsLoader(context));
   }
}
