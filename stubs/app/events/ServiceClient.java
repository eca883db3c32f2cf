// Stand-in for Google Analytics measurement (not served): the client bound to the measurement service.
package app.events;

public final class ServiceClient {
    public final AnalyticsRuntime runtime;
    public MeasurementService service;
    public long lastUsedMillis;

    public ServiceClient(AnalyticsRuntime runtime) {
        this.runtime = runtime;
    }

    public void onServiceUsed() {
        lastUsedMillis = System.currentTimeMillis();
    }
}
