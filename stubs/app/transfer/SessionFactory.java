// Stand-in for Play asset delivery's generated SessionFactory; its product is not rebuilt here.
package app.transfer;

import app.internal.Node;
import app.internal.Provider;

public final class SessionFactory extends Node {

  public SessionFactory(Provider... dependencies) {
    super(dependencies);
  }
}
