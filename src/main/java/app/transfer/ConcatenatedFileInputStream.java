/*
 * Presents a sequence of files as one stream by opening each file in turn and closing it once it
 * reaches end of file. Only one file is open at a time, and the next one is opened lazily through
 * advance.
 */
package app.transfer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Objects;

/** An input stream that concatenates multiple file input streams. */
public final class ConcatenatedFileInputStream extends InputStream {

  public final Enumeration files;
  public FileInputStream currentStream;

  /**
   * Opens the first file right away, so a missing first file fails construction with an
   * IOException.
   */
  public ConcatenatedFileInputStream(Enumeration files) throws IOException {
    this.files = files;
    advance();
  }

  /**
   * Later files are never opened, so closing only releases the stream that is open at that moment.
   */
  @Override
  public final void close() throws IOException {
    super.close();
    if (currentStream != null) {
      currentStream.close();
      currentStream = null;
    }
  }

  public final void advance() throws IOException {
    if (currentStream != null) {
      currentStream.close();
    }
    if (files.hasMoreElements()) {
      currentStream = new FileInputStream((File) files.nextElement());
    } else {
      currentStream = null;
    }
  }

  @Override
  public final int read() throws IOException {
    int result = -1;
    while (currentStream != null) {
      result = currentStream.read();
      if (result != -1) {
        break;
      } else {
        advance();
      }
    }

    return result;
  }

  @Override
  public final int read(byte[] buffer, int offset, int count) throws IOException {
    // An exhausted stream returns -1 before the arguments are checked.
    if (currentStream == null) {
      return -1;
    }

    Objects.requireNonNull(buffer);
    if (offset < 0 || count < 0 || count > buffer.length - offset) {
      throw new IndexOutOfBoundsException();
    }
    if (count == 0) {
      return 0;
    }

    // A single call never spans two files: with files of 3 and 2 bytes, reading 10 bytes returns
    // 3, then 2, then -1.
    while (currentStream != null) {
      int result = currentStream.read(buffer, offset, count);
      if (result > 0) {
        return result;
      } else {
        advance();
      }
    }
    return -1;
  }
}
