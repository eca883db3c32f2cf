package app.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TransferStreamsTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  private File file(String text) throws Exception {
    File f = tmp.newFile();
    Files.write(f.toPath(), text.getBytes());
    return f;
  }

  @Test
  public void readsSeveralFilesAsOneSkippingEmptyOnes() throws Exception {
    // The empty middle file must not end the stream early.
    ConcatenatedFileInputStream in = new ConcatenatedFileInputStream(
        Collections.enumeration(Arrays.asList(file("ab"), file(""), file("cd"))));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[8];
    // A single-byte read first, then bulk reads, so both read paths are exercised across file
    // boundaries.
    out.write(in.read());
    for (int n; (n = in.read(buf, 0, buf.length)) != -1; ) out.write(buf, 0, n);
    assertEquals("abcd", out.toString());
  }

  @Test
  public void parsesZipEntryHeaderArrivingInChunks() throws Exception {
    ByteArrayOutputStream zip = new ByteArrayOutputStream();
    try (ZipOutputStream z = new ZipOutputStream(zip)) {
      ZipEntry e = new ZipEntry("pack/a.txt");
      CRC32 crc = new CRC32();
      crc.update("hello".getBytes());
      // ZipOutputStream needs the size and CRC before the data of a STORED entry.
      e.setMethod(ZipEntry.STORED);
      e.setSize(5);
      e.setCrc(crc.getValue());
      z.putNextEntry(e);
      z.write("hello".getBytes());
    }
    byte[] bytes = zip.toByteArray();
    ZipEntryParser parser = new ZipEntryParser();
    // 20 bytes are less than the 30-byte fixed local header, so the parser reports that it needs
    // more (-1).
    assertEquals(-1, parser.parse(bytes, 0, 20));
    // Parsing resumes at byte 20. used counts the header bytes taken from this chunk, so the entry
    // data begins at 20 + used.
    int used = parser.parse(bytes, 20, bytes.length - 20);
    ZipEntryInfo entry = parser.takeEntry();
    assertEquals("pack/a.txt", entry.name);
    assertEquals(5, entry.compressedSize);
    assertEquals(ZipEntry.STORED, entry.compressionMethod);
    assertFalse(entry.partial || entry.corrupt);
    assertEquals("hello", new String(bytes, 20 + used, 5));
  }
}
