// Stand-in for Play asset delivery's generated VerifyStepFactory; its product is not rebuilt here.
package app.verify;

import app.internal.Node;
import app.internal.Provider;

public final class VerifyStepFactory extends Node {

  public VerifyStepFactory(Provider... dependencies) {
    super(dependencies);
  }
}
