// Stand-in for Play asset delivery's generated ListenerRegistrationFactory; its product is not rebuilt here.
package app.listeners;

import app.internal.Node;
import app.internal.Provider;

public final class ListenerRegistrationFactory extends Node {

  public ListenerRegistrationFactory(Provider... dependencies) {
    super(dependencies);
  }
}
