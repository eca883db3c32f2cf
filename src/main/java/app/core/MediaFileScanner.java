/*
 * Asks the system media scanner to index one file: the constructor connects, the connection
 * callback scans filePath, and the completion callback disconnects.
 */
package app.core;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaFileScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    public final String filePath;
    public final MediaScannerConnection connection;

    public MediaFileScanner(Context context, String filePath) {
        this.filePath = filePath;
        connection = new MediaScannerConnection(context, this);
        connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        // A null MIME type lets the scanner infer the type from the file extension.
        connection.scanFile(filePath, null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        connection.disconnect();
    }
}
