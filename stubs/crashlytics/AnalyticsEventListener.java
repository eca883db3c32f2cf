// Stand-in for Crashlytics' analytics event listener (crash reporting is not rebuilt here).
package crashlytics;

public final class AnalyticsEventListener {
  public AnalyticsEventReceiver receiver;
}
