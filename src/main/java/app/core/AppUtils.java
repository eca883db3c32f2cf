/*
 * Groups static helpers used across the app: lock-pattern comparison, problem reports by email,
 * file-name and theme utilities, overlay window setup, locale selection and main-thread toasts.
 * Each method stands alone and keeps no state. showToastOnMainThread hands work to ShowToastTask
 * by posting it through a Handler on the main looper, so a toast can be requested from a worker
 * thread.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.andrognito.patternlockview.PatternLockView;
import com.app.protector.locker.pro.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.prefs.PreferenceStore;

public final class AppUtils {
   /**
    * Shared timestamp for back-press handling; nothing in this class reads or writes it.
    */
   public static long lastBackPressTime;

   /**
    * Returns true only when both patterns are non-empty, have the same length and list the same
    * dots in the same order. An empty pattern on either side never matches, not even another empty
    * one.
    */
   public static boolean patternsMatch(List first, ArrayList second) {
      if (!first.isEmpty() && !second.isEmpty() && first.size() == second.size()) {
         ArrayList firstIds = new ArrayList();
         ArrayList secondIds = new ArrayList();
         Iterator iterator = first.iterator();

         // Each dot is compared by its index in the grid
         while(iterator.hasNext()) {
            PatternLockView.Dot dot = (PatternLockView.Dot)iterator.next();
            int dotCount = PatternLockView.DOT_COUNT;
            // Row-major index, e.g. with DOT_COUNT = 3, row 1 column 2 gives 5.
            firstIds.add(dotCount * dot.i + dot.j);
         }

         iterator = second.iterator();

         while(iterator.hasNext()) {
            PatternLockView.Dot dot = (PatternLockView.Dot)iterator.next();
            int dotCount = PatternLockView.DOT_COUNT;
            secondIds.add(dotCount * dot.i + dot.j);
         }

         // ArrayList.equals compares element by element in order, so 0,1,2 does not match 2,1,0
         // even though the same dots are used.
         if (firstIds.equals(secondIds)) {
            return true;
         }
      }

      return false;
   }

   /**
    * Opens an email chooser with a timestamped subject and a body holding the app version and
    * device details. If starting the chooser throws, it shows the support address in a dialog
    * instead.
    */
   public static void sendProblemReport(Activity activity) {
      // HH is the 24-hour clock, so morning and evening reports get different timestamps.
      String timeFormat = DateFormat.format("dd_MM_yyyy_HH_mm", new Date()).toString();
      // These defaults stay in the report when the package lookup throws NameNotFoundException.
      int versionCode = 0;
      String versionName = "N/A";
      PackageManager packageManager;
      PackageInfo packageInfo;
      try {
         packageManager = activity.getPackageManager();
         String packageName = activity.getPackageName();
         packageInfo = packageManager.getPackageInfo(packageName, 0);
         versionName = packageInfo.versionName;
         packageManager = activity.getPackageManager();
         packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
         versionCode = packageInfo.versionCode;
      } catch (PackageManager.NameNotFoundException e) {
         e.printStackTrace();
      }

      // The leading newlines leave room above the separator for the user to type.
      String text = "\n\n\n\n\n\n--------------\nVersion name: " + versionName + "\nVersion code: " + versionCode + "\nModel: " + Build.MODEL + "\nManufacturer: " + Build.MANUFACTURER + "\nBrand: " + Build.BRAND + "\nAndroid version: " + Build.VERSION.SDK_INT + "\n";

      String text1;
      try {
         Intent intent = new Intent("android.intent.action.SENDTO");
         Uri data = Uri.parse("mailto:");
         intent.setData(data);
         String address = "support@mail.example";
         String[] addresses = new String[]{address};
         intent.putExtra("android.intent.extra.EMAIL", addresses);
         text1 = "Report a problem (" + timeFormat + ")";
         intent.putExtra("android.intent.extra.SUBJECT", text1);
         intent.putExtra("android.intent.extra.TEXT", text);
         Resources resources = activity.getResources();
         int id = R.string.report_problem;
         String text2 = resources.getString(id);
         // The chooser offers every app that handles mailto: links; startActivity throws when none
         // exists, which sends control to the dialog below.
         Intent intent2 = Intent.createChooser(intent, text2);
         activity.startActivity(intent2);
      } catch (Exception e) {
         // No mail app: show the address in a dialog instead
         text1 = activity.getString(R.string.please_email_us) + ":\n\n" + "support@mail.example";
         AlertDialog.Builder builder = new AlertDialog.Builder(activity);
         int titleId = R.string.report_problem;
         CharSequence title = activity.getText(titleId);
         builder.setTitle(title);
         builder.setMessage(text1);
         int ok = R.string.ok;
         builder.setPositiveButton(ok, null);
         builder.show();
      }
   }

   /**
    * fileName must contain a dot, and the suffix goes before the last one: "photo.tar.gz" with
    * "_lock" gives "photo.tar_lock.gz". With no dot, lastIndexOf returns -1 and substring(0, -1)
    * throws StringIndexOutOfBoundsException.
    */
   public static String insertBeforeExtension(String fileName, String suffix) {
      int dotIndex = fileName.lastIndexOf(".");
      return fileName.substring(0, dotIndex) + suffix + fileName.substring(dotIndex);
   }

   /**
    * The true flag makes resolveAttribute follow references. The method returns the resolved data
    * word, which for a color attribute is the ARGB value.
    */
   public static int resolveThemeColor(Context context, int attr) {
      TypedValue typedValue = new TypedValue();
      Resources.Theme theme = context.getTheme();
      theme.resolveAttribute(attr, typedValue, true);
      return typedValue.data;
   }

   public static WindowManager.LayoutParams createOverlayLayoutParams() {
      // TYPE_APPLICATION_OVERLAY from API 26, TYPE_PHONE before
      int type = Build.VERSION.SDK_INT < 26 ? 2002 : 2038;
      // A width and height of -1 (MATCH_PARENT) make the overlay cover the whole screen.
      WindowManager.LayoutParams params = new WindowManager.LayoutParams(-1, -1, type, 263464, -3);
      params.screenOrientation = 1;
      return params;
   }

   /**
    * Uses the saved "language" preference. When none is saved, it uses the device language if
    * R.array.languages_codes lists it, otherwise the array's first entry. The choice goes to the
    * default Locale and the activity's Resources, and an empty saved value leaves both unchanged.
    */
   public static void applyLanguage(Activity activity) {
      String language = PreferenceStore.getInstance(activity).getString("language");
      if (language == null) {
         String[] languageCodes = activity.getResources().getStringArray(R.array.languages_codes);
         // Example: with codes {"en","de"} on a French device, the loop finds no match and "en"
         // stays.
         language = languageCodes[0];
         String defaultLang = Locale.getDefault().getLanguage();
         int count = languageCodes.length;

         // Use the device language if it is supported, else the first listed one
         for(int index = 0; index < count; ++index) {
            String code = languageCodes[index];
            if (code.equals(defaultLang)) {
               language = defaultLang;
               break;
            }
         }
      }

      if (language != null && !language.equals("")) {
         try {
            Locale locale = new Locale(language);
            Locale.setDefault(locale);
            Resources resources = activity.getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            DisplayMetrics metrics = resources.getDisplayMetrics();
            // updateConfiguration changes the activity's Resources in place, so later getString
            // calls return text in the new language.
            resources.updateConfiguration(configuration, metrics);
         } catch (Exception exception) {
            StringBuilder builder = new StringBuilder("Failed to set lang: '");
            builder.append(language);
            builder.append("', error message: ");
            String exceptionMessage = exception.getMessage();
            builder.append(exceptionMessage);
            String message = builder.toString();
            Log.d("LANG_ERR", message);
         }

      }
   }

   /**
    * Can be called from any thread, because the toast itself is created on the main looper.
    */
   public static void showToastOnMainThread(int messageId, Context context, boolean isLong) {
      new Handler(Looper.getMainLooper()).post(new ShowToastTask(messageId, context, isLong));
   }
}
