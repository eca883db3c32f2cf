// Stand-in for Google Analytics measurement's numeric filter message b2_2 (not served): comparison type, value and bounds as text.
package com.google.android.gms.internal.measurement;

public final class b2_2 {
    public int comparisonType;
    public String comparisonValue;
    public String minValue;
    public String maxValue;

    public boolean r() {
        return comparisonType != 0;
    }

    public int s() {
        return comparisonType;
    }

    public boolean v() {
        return comparisonValue != null;
    }

    public String w() {
        return comparisonValue;
    }

    public boolean x() {
        return minValue != null;
    }

    public String y() {
        return minValue;
    }

    public boolean z() {
        return maxValue != null;
    }

    public String A() {
        return maxValue;
    }
}
