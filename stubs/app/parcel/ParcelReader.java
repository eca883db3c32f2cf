// Stand-in for Google's safe-parcel reader (not served). A header int holds the field id in its low 16 bits and the
// size in its high 16 bits; a size of 0xFFFF means the size follows as its own int.
package app.parcel;

import android.os.Bundle;
import android.os.Parcel;

public final class ParcelReader {
    public static int readSize(Parcel parcel, int header) {
        return (header & -65536) != -65536 ? (header >> 16) & 65535 : parcel.readInt();
    }

    /** Reads the object header and returns the position where the object ends. */
    public static int readObjectEnd(Parcel parcel) {
        int size = readSize(parcel, parcel.readInt());
        return parcel.dataPosition() + size;
    }

    public static void skipField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static Bundle readBundle(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) return null;
        Bundle bundle = parcel.readBundle();
        parcel.setDataPosition(start + size);
        return bundle;
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) throw new IllegalStateException("Parcel read stopped at " + parcel.dataPosition() + ", object ends at " + end);
    }
}
