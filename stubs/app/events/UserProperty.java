// Stand-in for Google Analytics measurement (not served): a user property sent over binder: name and value.
package app.events;

import android.os.Parcel;
import android.os.Parcelable;

public final class UserProperty implements Parcelable {
    public static final Creator<UserProperty> CREATOR = new Creator<UserProperty>() {
        @Override
        public UserProperty createFromParcel(Parcel in) {
            return new UserProperty(in.readString(), in.readValue(UserProperty.class.getClassLoader()));
        }

        @Override
        public UserProperty[] newArray(int size) {
            return new UserProperty[size];
        }
    };
    public final String name;
    private final Object value;

    public UserProperty(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeValue(value);
    }
}
