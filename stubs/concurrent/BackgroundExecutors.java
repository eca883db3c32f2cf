// Stand-in for the Firebase event transport's background executors (not rebuilt here).
package concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackgroundExecutors {
  public static final ExecutorService DEFAULT = Executors.newSingleThreadExecutor();
}
