// Stand-in for ExifInterface's seekable input stream, which androidx.exifinterface keeps private.
package app.media;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class MediaReader {

    /** A byte-array stream that can jump to any offset within its data. */
    public static class SeekableStream extends ByteArrayInputStream {
        public SeekableStream(byte[] data) {
            super(data);
        }

        public void seek(long position) throws IOException {
            if (position > count) {
                throw new IOException("Seek past end: " + position);
            }
            pos = (int) position;
        }
    }
}
