// Stand-in for Google Analytics measurement (not served): the service side that applies conditional user properties.
package app.events;

import app.core.AppInfo;

import java.util.HashMap;
import java.util.Map;

public final class ServiceStub {
    public final Engine engine = new Engine();

    public static final class Engine {
        public Map<String, ConditionalUserProperty> properties;

        public void ensureReady() {
            if (properties == null) properties = new HashMap<>();
        }

        public void setConditionalProperty(ConditionalUserProperty property, AppInfo appInfo) {
            properties.put(property.userProperty.name, property);
        }

        public void clearConditionalProperty(ConditionalUserProperty property, AppInfo appInfo) {
            properties.remove(property.userProperty.name);
        }
    }
}
