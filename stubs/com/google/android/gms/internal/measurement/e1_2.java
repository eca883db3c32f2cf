// Stand-in for Google Analytics measurement's queued call e1_2 (not served): kind 0 delivers the current screen name, 1
// its class.
package com.google.android.gms.internal.measurement;

public final class e1_2 implements Runnable {
    private final s1_2 target;
    private final i0_2 receiver;
    private final int kind;

    public e1_2(s1_2 target, i0_2 receiver, int kind) {
        this.target = target;
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void run() {
        receiver.a(i0_2.result(kind == 0 ? target.screenName : target.screenClass));
    }
}
