// Stand-in for Crashlytics' report file filter (crash reporting is not rebuilt here): names starting with a report id.
package crashlytics;

import java.io.File;
import java.io.FilenameFilter;

public final class ReportIdFilter implements FilenameFilter {
  private final String reportId;

  public ReportIdFilter(String reportId) {
    this.reportId = reportId;
  }

  @Override
  public boolean accept(File dir, String name) {
    return name.startsWith(reportId);
  }
}
