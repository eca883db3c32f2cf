// Stand-in for Firebase's not-yet-available deferred source (not rebuilt here): it only waits.
package deferred;

public final class PendingSource implements DeferredSource {
  /**
   * The handler is dropped and never called, while Firebase's deferred provider keeps it and calls
   * it once the component arrives.
   */
  @Override
  public void whenReady(ReadyHandler handler) {
  }
}
