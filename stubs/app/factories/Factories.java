// Stand-in for Play asset delivery's generated providers of its executors and config.
package app.factories;

import java.util.HashMap;
import java.util.concurrent.Executors;

import app.internal.Provider;
import app.transfer.Scheduler;
import app.transfer.UpdateListenerThreadFactory;

public final class Factories {

  public static final Provider SCHEDULER_FACTORY = Scheduler::new;
  public static final Provider EXECUTOR_FACTORY =
      () -> Executors.newSingleThreadExecutor(UpdateListenerThreadFactory.INSTANCE);
  public static final Provider CONFIG_FACTORY = HashMap::new;

  private Factories() {}
}
