// Stand-in for Play asset delivery's generated ExtractorFactory; its product is not rebuilt here.
package app.helpers;

import app.internal.Node;
import app.internal.Provider;

public final class ExtractorFactory extends Node {

  public ExtractorFactory(Provider... dependencies) {
    super(dependencies);
  }
}
