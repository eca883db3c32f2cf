// Stand-in for Firebase's deferred component source (Firebase is not rebuilt here).
package deferred;

public interface DeferredSource {
  void whenReady(ReadyHandler handler);
}
