// Stand-in for Google Analytics measurement's queued call x0_2 (not served): kind 0 sets the event defaults, 1 clears a
// conditional user property, 2 delivers a new event id.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class x0_2 implements Runnable {
    private final s1_2 target;
    private final Object arg;
    private final int kind;

    public x0_2(s1_2 target, Object arg, int kind) {
        this.target = target;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            target.eventDefaults = arg == null ? new Bundle() : new Bundle((Bundle) arg);
        } else if (kind == 1) {
            target.conditionalProperties.remove((String) arg);
        } else {
            ((i0_2) arg).a(i0_2.result(target.random.nextLong()));
        }
    }
}
