// Stand-in for Google Analytics measurement's queued call z0_2 (not served): delivers the conditional properties whose
// name starts with the given prefix.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Map;

public final class z0_2 implements Runnable {
    private final s1_2 target;
    private final String prefix;
    private final i0_2 receiver;

    public z0_2(s1_2 target, String origin, String prefix, i0_2 receiver) {
        this.target = target;
        this.prefix = prefix;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        ArrayList<Bundle> found = new ArrayList<>();
        for (Map.Entry<String, Bundle> entry : target.conditionalProperties.entrySet()) {
            if (prefix == null || entry.getKey().startsWith(prefix)) found.add(entry.getValue());
        }
        receiver.a(i0_2.result(found));
    }
}
