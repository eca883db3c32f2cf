// Stand-in for Play asset delivery's internal provider helpers (scoped and lazy providers).
package app.internal;

public final class Providers {

  private Providers() {}

  public static Provider singleton(Provider provider) {
    return provider instanceof Lazy ? provider : new Lazy(provider);
  }

  public static Lazy lazy(Provider provider) {
    return provider instanceof Lazy ? (Lazy) provider : new Lazy(provider);
  }
}
