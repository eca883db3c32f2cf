// Stand-in for Google Analytics measurement's blocking result receiver (not served): the result sits under key "r".
package measurement;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class BlockingResultReceiver implements ResultReceiver {
    private final CountDownLatch latch = new CountDownLatch(1);
    private Bundle result;

    @Override
    public void deliver(Bundle result) {
        this.result = result;
        latch.countDown();
    }

    /** Waits up to timeoutMillis for the result; null when none came. */
    public Bundle await(long timeoutMillis) {
        try {
            latch.await(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            return null;
        }
        return result;
    }

    public String awaitString(long timeoutMillis) {
        return unwrap(await(timeoutMillis), String.class);
    }

    public static <T> T unwrap(Bundle bundle, Class<T> type) {
        Object value = bundle == null ? null : bundle.get("r");
        return type.isInstance(value) ? type.cast(value) : null;
    }

    public static Bundle wrap(Object value) {
        Bundle bundle = new Bundle();
        if (value instanceof String) bundle.putString("r", (String) value);
        else if (value instanceof Long) bundle.putLong("r", (Long) value);
        else if (value instanceof Integer) bundle.putInt("r", (Integer) value);
        else if (value instanceof java.util.ArrayList) bundle.putParcelableArrayList("r", (java.util.ArrayList) value);
        return bundle;
    }
}
