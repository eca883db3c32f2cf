// Stand-in for Crashlytics' core (crash reporting is not rebuilt here): start time and controller.
package crashlytics;

public final class CrashlyticsCore {
  public final long startTime = System.currentTimeMillis();
  public final CrashlyticsController controller = new CrashlyticsController();
}
