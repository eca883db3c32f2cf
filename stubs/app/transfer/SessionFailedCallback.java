// Stand-in for Play asset delivery's SessionFailedCallback reply callback.
package app.transfer;

import app.tasks.Callback;

public final class SessionFailedCallback extends SessionCallback {

  public SessionFailedCallback(TransferSession session, Callback callback) {
    super(session, callback);
  }
}
