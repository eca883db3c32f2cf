// Stand-in for Play asset delivery's generated StorageManagerFactory; its product is not rebuilt here.
package app.storage;

import app.internal.Node;
import app.internal.Provider;

public final class StorageManagerFactory extends Node {

  public StorageManagerFactory(Provider... dependencies) {
    super(dependencies);
  }
}
