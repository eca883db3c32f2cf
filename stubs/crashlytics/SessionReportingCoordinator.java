// Stand-in for Crashlytics' report sender (crash reporting is not rebuilt here): its report store.
package crashlytics;

public final class SessionReportingCoordinator {
  public ReportFileStore reportStore;
}
