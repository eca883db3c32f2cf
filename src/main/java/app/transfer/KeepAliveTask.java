/*
 * Sends one keep-alive call for a transfer session over its keep-alive connection, with a
 * KeepAliveCallback that carries the caller's callback. A RemoteException is only logged; the
 * catch block does not invoke the callback.
 */
package app.transfer;

import android.os.RemoteException;

import app.internal.BaseTask;
import app.internal.RemoteService;
import app.tasks.Callback;

public final class KeepAliveTask extends BaseTask {

  public final TransferSession session;

  public final Callback callback;

  public KeepAliveTask(TransferSession session, Callback parentCallback, Callback callback) {
    super(parentCallback);
    this.session = session;
    this.callback = callback;
  }

  @Override
  public final void execute() {
    TransferSession current = this.session;

    try {
      ((RemoteService) current.keepAliveConnection.service)
          .keepAlive(current.packageName, TransferSession.options(), new KeepAliveCallback(current, this.callback));
      return;
    } catch (RemoteException e) {
      TransferSession.logger.logException(e, "keepAlive");
    }
  }
}
