// Stand-in for Google Analytics measurement's shrunk flag holder a9 (not served): j.a() gives the flag set, e() its value.
package com.google.android.gms.internal.measurement;

public final class a9 {
    public static final a9 j = new a9();
    public Object value = Boolean.FALSE;

    public a9 a() {
        return this;
    }

    public Object e() {
        return value;
    }
}
