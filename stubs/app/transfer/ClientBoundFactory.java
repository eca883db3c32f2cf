// Stand-in for Play asset delivery's generated ClientBoundFactory; its product is not rebuilt here.
package app.transfer;

import app.internal.Node;
import app.internal.Provider;

public final class ClientBoundFactory extends Node {

  public ClientBoundFactory(Provider... dependencies) {
    super(dependencies);
  }
}
