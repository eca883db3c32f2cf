// Stand-in for Google Analytics measurement (not served): the install referrer reader of a runtime.
package app.events;

public final class ReferrerReader {
    public final AnalyticsRuntime runtime;

    public ReferrerReader(AnalyticsRuntime runtime) {
        this.runtime = runtime;
    }
}
