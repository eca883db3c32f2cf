// Stand-in for Crashlytics' report file filter (crash reporting is not rebuilt here): names starting with a report id.
package k6;

import java.io.File;
import java.io.FilenameFilter;

public final class c implements FilenameFilter {
  private final String reportId;

  public c(String reportId) {
    this.reportId = reportId;
  }

  @Override
  public boolean accept(File dir, String name) {
    return name.startsWith(reportId);
  }
}
