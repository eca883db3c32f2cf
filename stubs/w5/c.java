// Stand-in for FirebaseApp (Firebase is not rebuilt here): the default app and its components.
package w5;

import registry.ComponentRegistry;

public final class c {
  private static final c DEFAULT = new c();
  public final ComponentRegistry d = new ComponentRegistry();

  public static c b() {
    return DEFAULT;
  }

  // The real app checks it was not deleted; this one never is.
  public void a() {
  }
}
