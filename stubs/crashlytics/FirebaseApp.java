// Stand-in for FirebaseApp (Firebase is not rebuilt here): the default app and its components.
package crashlytics;

import registry.ComponentRegistry;

public final class FirebaseApp {
  private static final FirebaseApp DEFAULT = new FirebaseApp();
  public final ComponentRegistry components = new ComponentRegistry();

  /**
   * This always returns the one app, while FirebaseApp throws IllegalStateException when the
   * default app was never initialized.
   */
  public static FirebaseApp getInstance() {
    return DEFAULT;
  }

  // The real app checks it was not deleted; this one never is.
  public void checkNotDeleted() {
  }
}
