// Stand-in for Google Analytics measurement (not served): the event parameters a parcel carries (field 2, a bundle).
package app.events;

import android.os.Bundle;

public final class EventParams {
    public final Bundle bundle;

    public EventParams(Bundle bundle) {
        this.bundle = bundle;
    }
}
