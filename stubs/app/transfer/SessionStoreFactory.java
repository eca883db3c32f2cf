// Stand-in for Play asset delivery's generated session store factory.
package app.transfer;

import app.internal.Node;
import app.internal.Provider;

public final class SessionStoreFactory extends Node {

  public SessionStoreFactory(Provider... dependencies) {
    super(dependencies);
  }

  @Override
  public Object get() {
    return new TransferStore();
  }
}
