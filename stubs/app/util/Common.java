// Stand-in for Play asset delivery's common helpers (not served): null check, little-endian reads, shared factories.
package app.util;

import android.os.Bundle;

import app.internal.Provider;

import java.util.concurrent.Executors;

public final class Common {
    public static final Provider SHARED_FACTORY = Executors::newSingleThreadExecutor;
    public static final Provider STORE_OPTIONS_FACTORY = Bundle::new;

    public static <T> T checkNotNull(T value) {
        if (value == null) throw new NullPointerException();
        return value;
    }

    /** The unsigned 16-bit little-endian value at offset. */
    public static int readUnsignedShort(int offset, byte[] buffer) {
        return (buffer[offset] & 255) | ((buffer[offset + 1] & 255) << 8);
    }
}
