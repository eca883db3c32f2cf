// Stand-in for Play asset delivery's background scheduler: one worker thread.
package app.transfer;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Scheduler implements Executor {

  private final ExecutorService worker = Executors.newSingleThreadExecutor();

  @Override
  public void execute(Runnable task) {
    worker.execute(task);
  }
}
