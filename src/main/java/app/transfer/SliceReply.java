/*
 * Carries one reply about a slice chunk: the kind and destination go to BaseSliceReply, and the
 * session, module, slice and chunk identifiers, the offset, sizes, flags, length and content
 * stream are kept as final fields.
 */
package app.transfer;

import android.os.ParcelFileDescriptor;

import java.io.InputStream;

public final class SliceReply extends BaseSliceReply {

  public final int sessionId;
  public final long offset;
  public final String moduleName;
  public final String sliceId;
  public final int chunkSize;
  public final int chunkCount;
  public final int flags;
  public final long length;
  public final int chunkNumber;
  /**
   * Typed as a plain InputStream, though the constructor accepts only a
   * ParcelFileDescriptor.AutoCloseInputStream, which closes its descriptor when the stream is
   * closed.
   */
  public final InputStream content;

  public SliceReply(
      int kind,
      String destination,
      int sessionId,
      long offset,
      String moduleName,
      String sliceId,
      int chunkSize,
      int chunkCount,
      int flags,
      long length,
      int chunkNumber,
      ParcelFileDescriptor.AutoCloseInputStream content) {
    super(destination, kind);
    this.sessionId = sessionId;
    this.offset = offset;
    this.moduleName = moduleName;
    this.sliceId = sliceId;
    this.chunkSize = chunkSize;
    this.chunkCount = chunkCount;
    this.flags = flags;
    this.length = length;
    this.chunkNumber = chunkNumber;
    this.content = content;
  }
}
