// Stand-in for Play asset delivery's generated MergeStepFactory; its product is not rebuilt here.
package app.merge;

import app.internal.Node;
import app.internal.Provider;

public final class MergeStepFactory extends Node {

  public MergeStepFactory(Provider... dependencies) {
    super(dependencies);
  }
}
