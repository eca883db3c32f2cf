/*
 * Adapts a seekable stream to MediaDataSource so media framework classes can read from it.
 * position mirrors where the stream stands, so sequential reads skip the seek, and -1 marks it
 * unknown after a failed read. close does nothing, and getSize returns -1, which MediaDataSource
 * treats as an unknown size.
 */
package app.media;

import android.media.MediaDataSource;

import java.io.IOException;

public final class StreamDataSource extends MediaDataSource {
    public final MediaReader.SeekableStream stream;
    public long position;

    public StreamDataSource(MediaReader.SeekableStream stream) {
      this.stream = stream;
    }

    @Override
    public final void close() {
    }

    @Override
    public final int readAt(long position, byte[] buffer, int offset, int size) {
      if (size == 0) {
         return 0;
      } else if (position < 0L) {
         return -1;
      } else {
         try {
            if (this.position != position) {
               // A position past the end of the remaining stream cannot be read
               if (this.position >= 0L && position >= this.position + (long)this.stream.available()) {
                  return -1;
               }

               this.stream.seek(position);
               this.position = position;
            }

            // Example: a request for 4096 bytes with 10 remaining reads only 10.
            if (size > this.stream.available()) {
               size = this.stream.available();
            }
            // Nothing left to read is the end of the stream.
            if (size == 0) {
               return -1;
            }

            int read = this.stream.read(buffer, offset, size);
            if (read >= 0) {
               this.position += (long)read;
               return read;
            }
         } catch (IOException e) {
         }

         this.position = -1L;
         return -1;
      }
    }

  @Override
  public final long getSize() {
    return -1L;
  }
}
