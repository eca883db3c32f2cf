// Stand-in for Crashlytics' sent-report result (crash reporting is not rebuilt here).
package f6;

public final class y_2 {
  private final String reportId;

  public y_2(String reportId) {
    this.reportId = reportId;
  }

  public String b() {
    return reportId;
  }
}
