// Stand-in for Play asset delivery's KeepAliveCallback reply callback.
package app.transfer;

import app.tasks.Callback;

public final class KeepAliveCallback extends SessionCallback {

  public KeepAliveCallback(TransferSession session, Callback callback) {
    super(session, callback);
  }
}
