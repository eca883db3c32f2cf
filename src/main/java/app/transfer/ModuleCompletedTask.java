/*
 * Tells the remote service that a module of a transfer session has completed, sending the session
 * id and module name in a Bundle with the package name and the session options. The reply goes to
 * a ModuleCompletedCallback, which also gets the ids and the status so the outcome can be matched
 * to this module. A RemoteException is only logged, and the caller's callback is not invoked from
 * the catch block.
 */
package app.transfer;

import android.os.Bundle;
import android.os.RemoteException;

import app.internal.BaseTask;
import app.internal.RemoteService;
import app.tasks.Callback;

public final class ModuleCompletedTask extends BaseTask {

  public final TransferSession session;

  public final int sessionId;
  public final String moduleName;
  public final Callback callback;
  /**
   * Not sent to the service; it is only handed on to the callback.
   */
  public final int status;

  public ModuleCompletedTask(
      TransferSession session, Callback parentCallback, int sessionId, String moduleName, Callback callback, int status) {
    super(parentCallback);
    this.session = session;
    this.sessionId = sessionId;
    this.moduleName = moduleName;
    this.callback = callback;
    this.status = status;
  }

  @Override
  public final void execute() {
    try {
      RemoteService service = (RemoteService) this.session.serviceConnection.service;
      String packageName = this.session.packageName;
      Bundle bundle = new Bundle();
      bundle.putInt("session_id", this.sessionId);
      bundle.putString("module_name", this.moduleName);
      service.notifyModuleCompleted(
          packageName,
          bundle,
          TransferSession.options(),
          new ModuleCompletedCallback(this.session, this.callback, this.sessionId, this.moduleName, this.status));
    } catch (RemoteException e) {
      TransferSession.logger.logException(e, "notifyModuleCompleted");
    }
  }
}
