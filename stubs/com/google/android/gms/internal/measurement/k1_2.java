// Stand-in for Google Analytics measurement's queued call k1_2 (not served): stores a conditional user property by name.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class k1_2 implements Runnable {
    private final s1_2 target;
    private final String name;
    private final Bundle property;

    public k1_2(s1_2 target, String origin, String name, Bundle property) {
        this.target = target;
        this.name = name;
        this.property = property;
    }

    @Override
    public void run() {
        target.conditionalProperties.put(name, new Bundle(property));
    }
}
