// Stand-in for Google Analytics measurement (not served): a conditional user property sent over binder: its origin and the property.
package app.events;

import android.os.Parcel;
import android.os.Parcelable;

public final class ConditionalUserProperty implements Parcelable {
    public static final Creator<ConditionalUserProperty> CREATOR = new Creator<ConditionalUserProperty>() {
        @Override
        public ConditionalUserProperty createFromParcel(Parcel in) {
            return new ConditionalUserProperty(in.readString(), UserProperty.CREATOR.createFromParcel(in));
        }

        @Override
        public ConditionalUserProperty[] newArray(int size) {
            return new ConditionalUserProperty[size];
        }
    };
    public final String origin;
    public final UserProperty userProperty;

    public ConditionalUserProperty(String origin, UserProperty userProperty) {
        this.origin = origin;
        this.userProperty = userProperty;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(origin);
        userProperty.writeToParcel(out, flags);
    }
}
