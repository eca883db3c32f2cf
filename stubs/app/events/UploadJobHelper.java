// Stand-in for Google Analytics measurement (not served): the upload job helper of the measurement job service.
package app.events;

import android.content.Context;

public final class UploadJobHelper {
    public final Context service;

    public UploadJobHelper(Context service) {
        this.service = service;
    }
}
