// Stand-in for Google Analytics measurement (not served): the event parameters a parcel carries (field 2, a bundle).
package app.events;

import android.os.Bundle;

public final class TransferSession {
    public final Bundle bundle;

    public TransferSession(Bundle bundle) {
        this.bundle = bundle;
    }
}
