// Stand-in for Crashlytics' sent-report result (crash reporting is not rebuilt here).
package crashlytics;

public final class SentReport {
  private final String reportId;

  public SentReport(String reportId) {
    this.reportId = reportId;
  }

  public String reportId() {
    return reportId;
  }
}
