// Stand-in for the generated factories of Play asset delivery's object graph whose products are not
// rebuilt here: the product is the list of the factory's dependencies, each resolved lazily.
package app.internal;

import java.util.Arrays;

public class Node implements Provider {

  public final Lazy[] dependencies;

  public Node(Provider... dependencies) {
    this.dependencies = new Lazy[dependencies.length];
    for (int i = 0; i < dependencies.length; i++) {
      this.dependencies[i] = Providers.lazy(dependencies[i]);
    }
  }

  @Override
  public Object get() {
    return Arrays.asList(dependencies);
  }
}
