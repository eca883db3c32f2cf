// Stand-in for Play asset delivery's generated update dispatcher factory; its third dependency is the
// session store.
package app.transfer;

import app.internal.Node;
import app.internal.Provider;

public final class UpdateDispatcherFactory extends Node {

  public UpdateDispatcherFactory(Provider... dependencies) {
    super(dependencies);
  }

  @Override
  public Object get() {
    return new UpdateDispatcher((TransferStore) dependencies[2].get());
  }
}
