// Stand-in for Crashlytics' report file store (crash reporting is not rebuilt here): three report folders.
package crashlytics;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ReportFileStore {
  public File priorityReportsDir, reportsDir, nativeReportsDir;

  public static List<File> listFiles(File dir, FilenameFilter filter) {
    File[] files = dir == null ? null : dir.listFiles(filter);
    return files == null ? Collections.<File>emptyList() : Arrays.asList(files);
  }

  @SafeVarargs
  public static List<File> combine(List<File>... lists) {
    ArrayList<File> all = new ArrayList<>();
    for (List<File> list : lists) {
      all.addAll(list);
    }
    return all;
  }
}
