// Stand-in for Google Analytics measurement's queued call y0_2 (not served): logs an event over the event defaults.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class y0_2 implements Runnable {
    private final s1_2 target;
    private final String origin;
    private final String name;
    private final Bundle params;

    public y0_2(s1_2 target, String origin, String name, Bundle params) {
        this.target = target;
        this.origin = origin;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        Bundle event = new Bundle(target.eventDefaults);
        if (params != null) event.putAll(params);
        event.putString("_o", origin);
        event.putString("_n", name);
        target.events.add(event);
    }
}
