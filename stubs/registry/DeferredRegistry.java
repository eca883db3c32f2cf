// Stand-in for Firebase's registry of a deferred component and its waiting handlers (not rebuilt here).
package registry;

import deferred.DeferredSource;
import deferred.PendingSource;
import deferred.ReadyHandler;

import java.util.ArrayList;
import java.util.List;

public final class DeferredRegistry {
  public DeferredSource source = new PendingSource();
  public final List<ReadyHandler> pendingHandlers = new ArrayList<>();
}
