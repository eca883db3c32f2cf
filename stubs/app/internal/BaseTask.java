// Stand-in for Play asset delivery's internal remote task: runs execute() and fails the parent
// callback if it throws.
package app.internal;

import app.tasks.Callback;

public abstract class BaseTask implements Runnable {

  public final Callback parentCallback;

  public BaseTask(Callback parentCallback) {
    this.parentCallback = parentCallback;
  }

  public abstract void execute();

  @Override
  public final void run() {
    try {
      execute();
    } catch (RuntimeException e) {
      if (parentCallback == null) {
        throw e;
      }
      parentCallback.fail(e);
    }
  }
}
