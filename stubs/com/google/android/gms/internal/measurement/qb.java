// Stand-in for Google Analytics measurement's shrunk flag holder qb (not served): j.i.a() gives the flag set, a() its value.
package com.google.android.gms.internal.measurement;

public final class qb {
    public static final qb j = new qb();
    public final Supplier i = new Supplier();
    public Object value = Boolean.FALSE;

    public Object a() {
        return value;
    }

    public static final class Supplier {
        public qb a() {
            return j;
        }
    }
}
