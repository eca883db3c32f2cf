/*
 * Holds one app's package name, label and icon. Ordering, equality and hashing all use the label
 * first and the package name second, so a sorted set lists apps alphabetically by label and keeps
 * apps that share a label.
 */
package app.core;

import android.graphics.drawable.Drawable;

import java.util.Objects;

/**
 * Ordering uses appName, then packageName, so in a TreeSet two apps with the same label both stay.
 */
public final class AppInfo implements Comparable {
   public String packageName;
   public String appName;
   public Drawable icon;

   @Override
   public final int compareTo(Object other) {
      // The cast throws ClassCastException when the other object is not an AppInfo.
      AppInfo info = (AppInfo)other;
      int byName = this.appName.compareTo(info.appName);
      // Example: two apps labelled "Notes" from packages a.notes and b.notes tie on the label, so
      // the package decides and a.notes sorts first.
      return byName != 0 ? byName : this.packageName.compareTo(info.packageName);
   }

   /**
    * Equality needs both appName and packageName to match, like compareTo.
    */
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         if (other != null) {
            Class otherClass = other.getClass();
            if (AppInfo.class == otherClass) {
               AppInfo info = (AppInfo)other;
               if (!this.appName.equals(info.appName) || !this.packageName.equals(info.packageName)) {
                  return false;
               }

               return true;
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Hashes the same two fields that equals compares, so equal apps share a hash.
      return Objects.hash(this.appName, this.packageName);
   }

   @Override
   public final String toString() {
      return "AppInfo{appName='" + this.appName + "', packageName='" + this.packageName + "', icon=" + this.icon + "}";
   }

   /**
    * Both keys start as "", so compareTo and equals do not dereference null before the loader
    * fills them in.
    */
   public AppInfo() {
      this.appName = "";
      this.packageName = "";
   }
}
