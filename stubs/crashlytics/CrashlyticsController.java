// Stand-in for Crashlytics' controller (crash reporting is not rebuilt here): its background worker.
package crashlytics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CrashlyticsController {
  public final Worker backgroundWorker = new Worker();

  public static final class Worker {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void submit(Runnable task) {
      executor.execute(task);
    }
  }
}
