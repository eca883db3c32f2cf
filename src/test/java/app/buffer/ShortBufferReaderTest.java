package app.buffer;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import org.junit.Test;

public class ShortBufferReaderTest {
  @Test
  public void readsShortsFromBaseWithinLimitOnly() {
    ShortBufferReader reader = new ShortBufferReader();
    reader.buffer = ByteBuffer.allocate(8).putShort(2, (short) 7).putShort(4, (short) 9);
    reader.base = 2;
    reader.limit = 2;
    // Index 0 reads at base 2 and gives 7. Index 2 reaches the limit and gives 0, not the 9 at
    // byte 4.
    assertEquals(7, reader.readShort(0));
    assertEquals(0, reader.readShort(2));
  }
}
