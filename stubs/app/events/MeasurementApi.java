// Stand-in for Google Analytics measurement (not served): the public measurement calls the SDK facade answers.
package app.events;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface MeasurementApi {
    void setUserId(String userId);

    void logEvent(String origin, String name, Bundle bundle);

    List<Bundle> getConditionalUserProperties(String origin, String name);

    void setEventDefaults(Bundle bundle);

    int getMaxUserProperties(String origin);

    String getAppInstanceId();

    String getGmpAppId();

    Map<String, Object> getUserProperties(String origin, String name, boolean includeInternal);

    String getCurrentScreenName();

    long generateEventId();

    String getCurrentScreenClass();

    void setConditionalUserProperty(String origin, String name, Bundle bundle);

    void clearConditionalUserProperty(String name);
}
