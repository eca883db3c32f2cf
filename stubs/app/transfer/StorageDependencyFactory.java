// Stand-in for Play asset delivery's generated StorageDependencyFactory; its product is not rebuilt here.
package app.transfer;

import app.internal.Node;
import app.internal.Provider;

public final class StorageDependencyFactory extends Node {

  public StorageDependencyFactory(Provider... dependencies) {
    super(dependencies);
  }
}
