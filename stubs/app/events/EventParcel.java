// Stand-in for Google Analytics measurement (not served): an event sent over binder: name and parameters.
package app.events;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class EventParcel implements Parcelable {
    public final String name;
    public final Bundle params;

    public EventParcel(String name, Bundle params) {
        this.name = name;
        this.params = params;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeBundle(params);
    }
}
