// Stand-in for Google Analytics measurement's queued call j1_2 (not served): delivers the user property limit.
package com.google.android.gms.internal.measurement;

public final class j1_2 implements Runnable {
    private final s1_2 target;
    private final i0_2 receiver;

    public j1_2(s1_2 target, String origin, i0_2 receiver) {
        this.target = target;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.a(i0_2.result(target.maxUserProperties));
    }
}
