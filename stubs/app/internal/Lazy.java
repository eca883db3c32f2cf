// Stand-in for Play asset delivery's internal double-check provider: builds its value once, on first get.
package app.internal;

public final class Lazy implements Provider {

  private final Provider source;
  private volatile Object value;

  Lazy(Provider source) {
    this.source = source;
  }

  @Override
  public Object get() {
    Object result = value;
    // A null result is not kept, so source.get() runs again on the next get; Dagger's DoubleCheck
    // keeps whatever its first call returned.
    if (result == null) {
      synchronized (this) {
        result = value;
        if (result == null) {
          result = source.get();
          value = result;
        }
      }
    }
    return result;
  }
}
