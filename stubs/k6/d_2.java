// Stand-in for Crashlytics' report file store (crash reporting is not rebuilt here): three report folders.
package k6;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class d_2 {
  public File c, d, e;

  public static List<File> c(File dir, FilenameFilter filter) {
    File[] files = dir == null ? null : dir.listFiles(filter);
    return files == null ? Collections.<File>emptyList() : Arrays.asList(files);
  }

  @SafeVarargs
  public static List<File> a(List<File>... lists) {
    ArrayList<File> all = new ArrayList<>();
    for (List<File> list : lists) {
      all.addAll(list);
    }
    return all;
  }
}
