/*
 * Names every thread it creates UpdateListenerExecutor and runs the given task on it; the single
 * INSTANCE is shared by all users.
 */
package app.transfer;

import java.util.concurrent.ThreadFactory;

/** Thread factory for the update listener executor. */
public final class UpdateListenerThreadFactory implements ThreadFactory {

  public static final UpdateListenerThreadFactory INSTANCE = new UpdateListenerThreadFactory();

  @Override
  public final Thread newThread(Runnable runnable) {
    return new Thread(runnable, "UpdateListenerExecutor");
  }
}
