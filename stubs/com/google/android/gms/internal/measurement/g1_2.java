// Stand-in for Google Analytics measurement's queued call g1_2 (not served): delivers the user properties whose name
// starts with the given prefix; internal ones ("_" names) only when asked.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class g1_2 implements Runnable {
    private final s1_2 target;
    private final String prefix;
    private final boolean includeInternal;
    private final i0_2 receiver;

    public g1_2(s1_2 target, String origin, String prefix, boolean includeInternal, i0_2 receiver) {
        this.target = target;
        this.prefix = prefix;
        this.includeInternal = includeInternal;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        Bundle found = new Bundle(target.userProperties);
        for (String key : target.userProperties.keySet()) {
            if ((!includeInternal && key.startsWith("_")) || (prefix != null && !key.startsWith(prefix))) found.remove(key);
        }
        receiver.a(found);
    }
}
