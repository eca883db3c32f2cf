// Stand-in for Google Analytics measurement (not served): the runtime that holds the measurement components.
package app.events;

import android.content.Context;

public final class AnalyticsRuntime {
    public final Context context;
    public final Worker worker = new Worker();
    public final EventLogger logger = new EventLogger();
    public final MeasurementUtils utils = new MeasurementUtils();
    public final PersistedSettings settings = new PersistedSettings();
    public final EventRecorder recorder = new EventRecorder();
    public boolean enabled = true;

    public AnalyticsRuntime(Context context) {
        this.context = context;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public static void checkPresent(Object component) {
        if (component == null) throw new IllegalStateException("Component not created");
    }

    /**
     * This stub only checks for null; the real check also rejects components that are not
     * initialized.
     */
    public static void checkInitialized(Object component) {
        checkPresent(component);
    }

    public static void checkActive(Object component) {
        checkPresent(component);
    }
}
