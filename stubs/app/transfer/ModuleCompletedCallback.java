// Stand-in for Play asset delivery's module-completed reply callback.
package app.transfer;

import app.tasks.Callback;

public final class ModuleCompletedCallback extends SessionCallback {

  public final int sessionId;
  public final String moduleName;
  public final int status;

  public ModuleCompletedCallback(
      TransferSession session, Callback callback, int sessionId, String moduleName, int status) {
    super(session, callback);
    this.sessionId = sessionId;
    this.moduleName = moduleName;
    this.status = status;
  }
}
