/*
 * Reports to the remote service that a transfer session failed. It sends only the session id in a
 * Bundle, with the package name and the session options, over the session's main connection. The
 * reply goes to a SessionFailedCallback that holds the caller's callback, and a RemoteException is
 * logged without reaching that callback.
 */
package app.transfer;

import android.os.Bundle;
import android.os.RemoteException;

import app.internal.BaseTask;
import app.internal.RemoteService;
import app.tasks.Callback;

public final class SessionFailedTask extends BaseTask {

  public final TransferSession session;

  public final int sessionId;
  public final Callback callback;

  public SessionFailedTask(TransferSession session, Callback parentCallback, int sessionId, Callback callback) {
    super(parentCallback);
    this.session = session;
    this.sessionId = sessionId;
    this.callback = callback;
  }

  @Override
  public final void execute() {
    TransferSession current = this.session;

    try {
      RemoteService service = (RemoteService)current.serviceConnection.service;
      String packageName = current.packageName;
      Bundle bundle = new Bundle();
      bundle.putInt("session_id", this.sessionId);
      service.notifySessionFailed(
          packageName, bundle, TransferSession.options(), new SessionFailedCallback(current, this.callback));
      return;
    } catch (RemoteException e) {
      TransferSession.logger.logException(e, "notifySessionFailed");
    }
  }
}
