/*
 * Collects a zip local file header from data that may arrive split at any byte. parse first copies
 * the fixed 30-byte part and decodes the signature, compressed size, compression method and name
 * and extra lengths once per entry. It then copies the variable part and returns how many chunk
 * bytes the header took. takeEntry yields the header gathered so far, and once the header is
 * complete it resets the parser for the next entry. A wrong signature marks the entry corrupt and
 * ends the header at 30 bytes.
 */
package app.transfer;

import app.util.Common;

import java.util.Arrays;

/** Zip local file header parser that collects header bytes from data arriving in chunks. */
public final class ZipEntryParser {
  private static final int MIN_ENTRY_SIZE = 30;
  private static final long LOCAL_FILE_HEADER_SIGNATURE = 67324752L;

  /**
   * Starts at 4096 bytes and only grows; takeEntry keeps the grown buffer for later entries.
   */
  public byte[] buffer = new byte[4096];
  public int bufferPos = 0;

  // Header data
  public int fileNameLength = -1;
  public long signature = -1;
  public boolean corrupt = false;
  /**
   * Stays 30 until a valid signature is read, then becomes 30 plus the name and extra field
   * lengths.
   */
  public int headerEnd = MIN_ENTRY_SIZE;

  public long compressedSize = -1;
  public int compressionMethod = -1;
  public String entryName = null;

  public final int parse(byte[] chunk, int offset, int len) {
    // -1 means the whole chunk went into the fixed part; a later call resumes at bufferPos.
    int filled = fillBuffer(MIN_ENTRY_SIZE, chunk, offset, len);
    if (filled == -1) {
      return -1;
    }
    // Decoded once per entry, since only takeEntry resets signature to -1.
    if (signature == -1) {
      signature =
          (Common.readUnsignedShort(0, buffer)
                  | (Common.readUnsignedShort(2, buffer) << 16))
              & 0xffffffffL;
      if (signature == LOCAL_FILE_HEADER_SIGNATURE) {
        corrupt = false;
        compressedSize =
            (Common.readUnsignedShort(18, buffer)
                    | (Common.readUnsignedShort(20, buffer) << 16))
                & 0xffffffffL;
        compressionMethod = Common.readUnsignedShort(8, buffer);
        fileNameLength = Common.readUnsignedShort(26, buffer);
        // Example: a 10-byte name and a 4-byte extra field give headerEnd 44.
        headerEnd = MIN_ENTRY_SIZE + fileNameLength + Common.readUnsignedShort(28, buffer);
        if (buffer.length < headerEnd) {
          // Doubling from the current size stops at the first size that is at least headerEnd, so
          // a headerEnd of 10000 grows 4096 to 16384.
          int to = 2 * buffer.length;
          while (to < headerEnd) {
            to = to * 2;
          }
          buffer = Arrays.copyOf(buffer, to);
        }
      } else {
        corrupt = true;
      }
    }

    // Reads from offset + filled, so bytes already taken for the fixed part are not copied twice.
    int headerFilled = fillBuffer(headerEnd, chunk, offset + filled, len - filled);
    if (headerFilled == -1) {
      return -1;
    }
    filled += headerFilled;

    if (!corrupt && entryName == null) {
      // Decoded with the platform default charset.
      entryName = new String(buffer, MIN_ENTRY_SIZE, fileNameLength);
    }
    // Example: a 100-byte chunk with an empty buffer and headerEnd 44 returns 44, which leaves 56
    // bytes after the header.
    return filled;
  }

  public final ZipEntryInfo takeEntry() {
    ZipEntryInfo entry;
    // No reset happens in this branch, so parse can still finish this header on later chunks.
    if (bufferPos < headerEnd) {
      // Header is not complete yet
      entry =
          new ZipEntryInfo(
              entryName,
              compressedSize,
              compressionMethod,
              true,
              corrupt,
              Arrays.copyOf(buffer, bufferPos));
    } else {
      entry =
          new ZipEntryInfo(
              entryName,
              compressedSize,
              compressionMethod,
              false,
              corrupt,
              Arrays.copyOf(buffer, headerEnd));
      // reset for next entry
      bufferPos = 0;
      fileNameLength = -1;
      signature = -1;
      corrupt = false;
      headerEnd = MIN_ENTRY_SIZE;
      compressedSize = -1;
      compressionMethod = -1;
      entryName = null;
    }
    return entry;
  }

  /**
   * Copies only up to end. It returns -1 only when the whole chunk was used, because a short copy
   * means amountReceived equaled len, and it returns 0 when the buffer already reached end.
   */
  public final int fillBuffer(int end, byte[] chunk, int offset, int len) {
    if (bufferPos < end) {
      int amountReceived = Math.min(len, end - bufferPos);
      System.arraycopy(chunk, offset, buffer, bufferPos, amountReceived);
      bufferPos += amountReceived;
      if (bufferPos < end) {
        // Need to read more for the header
        return -1;
      } else {
        return amountReceived;
      }
    } else {
      return 0;
    }
  }
}
