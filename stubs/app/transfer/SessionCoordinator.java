// Stand-in for Play asset delivery's session coordinator: the client and its lazily built storage.
package app.transfer;

import app.internal.Lazy;

public final class SessionCoordinator {

  public final ServiceClient client;
  public final Lazy storageManager;
  public final Scheduler scheduler;
  public final Lazy config;

  public SessionCoordinator(ServiceClient client, Lazy storageManager, Scheduler scheduler, Lazy config) {
    this.client = client;
    this.storageManager = storageManager;
    this.scheduler = scheduler;
    this.config = config;
  }
}
