// Stand-in for Google Analytics measurement's queued call f1_2 (not served): kind 0 delivers the GMP app id, 1 the app
// instance id.
package com.google.android.gms.internal.measurement;

public final class f1_2 implements Runnable {
    private final s1_2 target;
    private final i0_2 receiver;
    private final int kind;

    public f1_2(s1_2 target, i0_2 receiver, int kind) {
        this.target = target;
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void run() {
        receiver.a(i0_2.result(kind == 0 ? target.gmpAppId : target.appInstanceId));
    }
}
