// Stand-in for Google Analytics measurement (not served): campaign parsing and result delivery helpers.
package app.events;

import android.net.Uri;
import android.os.Bundle;

import measurement.ResultReceiver;

public final class MeasurementUtils {
    private static final String[] CAMPAIGN_KEYS = {"campaign", "source", "medium", "term", "content"};

    /** The utm_ campaign parameters of the uri's query, or null when it has none. */
    public Bundle bundleFromUri(Uri uri) {
        Bundle params = new Bundle();
        for (String key : CAMPAIGN_KEYS) {
            String value = uri.getQueryParameter("utm_" + key);
            if (value != null) params.putString(key, value);
        }
        return params.isEmpty() ? null : params;
    }

    public void deliverString(String value, ResultReceiver receiver) {
        Bundle result = new Bundle();
        result.putString("r", value);
        receiver.deliver(result);
    }
}
