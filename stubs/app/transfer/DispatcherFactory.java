// Stand-in for Play asset delivery's generated DispatcherFactory; its product is not rebuilt here.
package app.transfer;

import app.internal.Node;
import app.internal.Provider;

public final class DispatcherFactory extends Node {

  public DispatcherFactory(Provider... dependencies) {
    super(dependencies);
  }
}
