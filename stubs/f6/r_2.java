// Stand-in for Crashlytics' controller (crash reporting is not rebuilt here): its background worker.
package f6;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class r_2 {
  public final Worker d = new Worker();

  public static final class Worker {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void a(Runnable task) {
      executor.execute(task);
    }
  }
}
