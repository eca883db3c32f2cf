/*
 * Reads an EventParams from a SafeParcel: it validates the header to find where the object ends,
 * then reads field headers one by one up to that end.
 */
package app.events;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a EventParams from a parcel, keeping only field 2 as its bundle and skipping every
 * other field.
 */
public final class BundleParcelCreator implements Parcelable.Creator {

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int parcelEnd = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        while (parcel.dataPosition() < parcelEnd) {
            int headerInt = parcel.readInt();
            // The low 16 bits of each header hold the field id.
            if ((65535 & headerInt) != 2) {
                SafeParcelReader.skipUnknownField(parcel, headerInt);
            } else {
                bundle = SafeParcelReader.createBundle(parcel, headerInt);
            }
        }
        // Fails if reading did not stop exactly at the recorded end.
        SafeParcelReader.ensureAtEnd(parcel, parcelEnd);
        // bundle stays null when field 2 is absent; if it appears twice, the later one wins.
        return new EventParams(bundle);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new EventParams[i];
    }
}
