// Stand-in for Play asset delivery's service helper: the client and the executor it calls on.
package app.transfer;

import java.util.concurrent.Executor;

public final class ServiceHelper {

  public final ServiceClient client;
  public final Executor executor;

  public ServiceHelper(ServiceClient client, Executor executor) {
    this.client = client;
    this.executor = executor;
  }
}
