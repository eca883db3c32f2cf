// Stand-in for Play asset delivery (not served): a call on the session store that the store runs under its lock; index 7
// applies a session update bundle.
package app.tasks;

import android.os.Bundle;

import app.transfer.TransferStore;

import java.util.concurrent.Callable;

public final class IndexedCall implements Callable<Object> {
    private final TransferStore store;
    private final int index;
    private final Object arg;

    public IndexedCall(TransferStore store, int index, Object arg) {
        this.store = store;
        this.index = index;
        this.arg = arg;
    }

    @Override
    public Object call() {
        if (index == 7) return store.applyUpdate((Bundle) arg);
        throw new IllegalArgumentException("Unknown store call " + index);
    }
}
