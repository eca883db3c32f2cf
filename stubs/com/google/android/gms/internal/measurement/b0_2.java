// Stand-in for Google Analytics measurement's shrunk parcel helper b0_2 (not served): writes a value with a presence flag.
package com.google.android.gms.internal.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.AppInfo;

public final class b0_2 {
    public static final ClassLoader a = b0_2.class.getClassLoader();

    public static void b(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
    }

    public static void b(Parcel parcel, AppInfo info) {
        parcel.writeInt(info == null ? 0 : 1);
        if (info != null) {
            parcel.writeString(info.packageName);
            parcel.writeString(info.appName);
        }
    }
}
