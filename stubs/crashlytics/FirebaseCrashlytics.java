// Stand-in for FirebaseCrashlytics (crash reporting is not rebuilt here).
package crashlytics;

public final class FirebaseCrashlytics {
  public final CrashlyticsCore core = new CrashlyticsCore();
}
