/*
 * Runs once per process start: it stores the package name and flags for Xiaomi or Redmi, Oppo and
 * Vivo devices in static fields of StringConstants. It then sets up the preference store, app
 * lists and fingerprint authenticator with the application context.
 */
package com.app.protector.locker.pro.app;

import app.core.AppLists;
import app.core.FingerprintAuthenticator;

import android.app.Application;
import android.os.Build;

import app.transfer.StringConstants;

import app.prefs.PreferenceStore;

public class App extends Application {
  @Override
  public final void onCreate() {
    super.onCreate();

    StringConstants.packageName = getApplicationContext().getPackageName();

    String brand = Build.MANUFACTURER;
    // The match ignores case, so "Xiaomi" and "REDMI" both set the flag.
    StringConstants.isXiaomiFamily = brand.equalsIgnoreCase("xiaomi")
        || brand.equalsIgnoreCase("redmi");
    StringConstants.isOppo = brand.equalsIgnoreCase("oppo");
    StringConstants.isVivo = brand.equalsIgnoreCase("vivo");

    PreferenceStore.getInstance(getApplicationContext());

    AppLists.reload(getApplicationContext());
    FingerprintAuthenticator.getInstance(getApplicationContext());
  }
}
