package app.core;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collection;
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
   /** The main screen's search text, lower case; "" matches every app. */
   public static String query = "";

   /** The apps whose name contains the search query, ignoring case, in the given order. */
   public static ArrayList<AppInfo> matching(Collection<AppInfo> apps) {
      ArrayList<AppInfo> list = new ArrayList<>();
      for (AppInfo app : apps) {
         if (app.appName.toLowerCase().contains(query)) list.add(app);
      }
      return list;
   }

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
