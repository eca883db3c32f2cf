// Stand-in for Google Analytics measurement's parcel helper (not served): writes a value with a presence flag.
package measurement;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.AppInfo;

public final class ParcelHelper {
    public static final ClassLoader CLASS_LOADER = ParcelHelper.class.getClassLoader();

    public static void writeNullable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
    }

    public static void writeNullable(Parcel parcel, AppInfo info) {
        parcel.writeInt(info == null ? 0 : 1);
        if (info != null) {
            parcel.writeString(info.packageName);
            parcel.writeString(info.appName);
        }
    }
}
