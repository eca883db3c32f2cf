// Stand-in for Google Analytics measurement's queued call c1_2 (not served): kind 0 sets the user id property "_id".
package com.google.android.gms.internal.measurement;

public final class c1_2 implements Runnable {
    private final s1_2 target;
    private final String value;

    public c1_2(s1_2 target, String value, int kind) {
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        target.userProperties.putString("_id", value);
    }
}
