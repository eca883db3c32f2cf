// Stand-in for Firebase's component registry (Firebase is not rebuilt here): one instance per class.
package registry;

import java.util.HashMap;
import java.util.Map;

public final class ComponentRegistry {
  private final Map<Class<?>, Object> components = new HashMap<>();

  public synchronized Object get(Class<?> type) {
    Object component = components.get(type);
    if (component == null) {
      try {
        component = type.newInstance();
      } catch (ReflectiveOperationException e) {
        return null;
      }
      components.put(type, component);
    }
    return component;
  }
}
