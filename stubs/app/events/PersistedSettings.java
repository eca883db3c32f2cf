// Stand-in for Google Analytics measurement (not served): the stored measurement settings and consent.
package app.events;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class PersistedSettings {
    public final AtomicLong referrerTimestamp = new AtomicLong();
    public final AtomicReference<String> appInstanceId = new AtomicReference<>();
    public final Consent consent = new Consent();

    public Consent getConsent() {
        return consent;
    }

    public static final class Consent {
        public boolean analyticsStorageGranted = true;

        public boolean isAnalyticsStorageGranted() {
            return analyticsStorageGranted;
        }
    }
}
