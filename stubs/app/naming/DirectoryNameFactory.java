// Stand-in for Play asset delivery's generated pack folder name provider.
package app.naming;

import app.internal.Provider;

public final class DirectoryNameFactory implements Provider {

  public DirectoryNameFactory(Provider contextProvider) {}

  @Override
  public Object get() {
    return "assetpacks";
  }
}
