// Stand-in for Google Analytics measurement (not served): the measurement service's binder interface.
package app.events;

import android.os.Bundle;

import app.core.AppInfo;

import java.util.List;

public interface MeasurementService {
    void beginSession(AppInfo appInfo);

    void endSession(AppInfo appInfo);

    byte[] uploadBatch(EventParcel event, String appId);

    List<ConditionalUserProperty> getConditionalUserProperties(String origin, String name, AppInfo appInfo);

    void logEventWithTime(long timestamp, String name, String origin, String appId);

    List<UserProperty> getUserProperties(String appId, String origin, String name, boolean includeUnset);

    String getAppInstanceId(AppInfo appInfo);

    List<ConditionalUserProperty> getConditionalUserPropertiesByOrigin(String appId, String origin, String name);

    List<UserProperty> getUserPropertiesForApp(String origin, String name, boolean includeUnset, AppInfo appInfo);

    void initialize(AppInfo appInfo);

    void resetData(AppInfo appInfo);

    void sendEvent(EventParcel event, AppInfo appInfo);

    void setConditionalUserProperty(ConditionalUserProperty property, AppInfo appInfo);

    void setDefaultEventParameters(Bundle bundle, AppInfo appInfo);

    void setUserProperty(UserProperty property, AppInfo appInfo);
}
