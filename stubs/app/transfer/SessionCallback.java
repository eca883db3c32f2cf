// Stand-in for Play asset delivery's service reply callbacks: the service's reply completes the
// waiting callback.
package app.transfer;

import android.os.Bundle;

import app.tasks.Callback;

public class SessionCallback {

  public final TransferSession session;
  public final Callback callback;

  public SessionCallback(TransferSession session, Callback callback) {
    this.session = session;
    this.callback = callback;
  }

  public void onResult(Bundle reply) {
    callback.complete(reply);
  }
}
