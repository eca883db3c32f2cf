// Stand-in for Play asset delivery's session store: the last status of each session, changed only
// under its lock.
package app.transfer;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public final class TransferStore {

  public final Map<Integer, Integer> statuses = new HashMap<>();

  /** Runs the call while holding the store's lock. */
  public synchronized Object execute(Callable<?> call) {
    try {
      return call.call();
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /** Records the status a session update reports; true when it differs from the stored one. */
  public boolean applyUpdate(Bundle update) {
    Integer previous = statuses.put(update.getInt("session_id"), update.getInt("status"));
    return previous == null || previous != update.getInt("status");
  }
}
