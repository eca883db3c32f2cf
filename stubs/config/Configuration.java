// Stand-in for CameraX's Config: option sets declare their keys through Key.create.
package config;

public interface Configuration {

    final class Key {
        public static ConfigKey create(Class<?> valueClass, String id) {
            return new ConfigKey(id, valueClass);
        }
    }
}
