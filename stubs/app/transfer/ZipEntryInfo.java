// Stand-in for Play asset delivery's parsed zip local header: the entry's fields and header bytes.
package app.transfer;

public final class ZipEntryInfo {

  public final String name;
  public final long compressedSize;
  public final int compressionMethod;
  public final boolean partial;
  public final boolean corrupt;
  public final byte[] header;

  public ZipEntryInfo(
      String name, long compressedSize, int compressionMethod, boolean partial, boolean corrupt, byte[] header) {
    this.name = name;
    this.compressedSize = compressedSize;
    this.compressionMethod = compressionMethod;
    this.partial = partial;
    this.corrupt = corrupt;
    this.header = header;
  }
}
