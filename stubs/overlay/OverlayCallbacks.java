// Stand-in for the Firebase event transport's callback holder (not rebuilt here).
package overlay;

public final class OverlayCallbacks {
  public interface Listener {
  }
}
