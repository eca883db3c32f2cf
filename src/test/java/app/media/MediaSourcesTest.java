package app.media;

import static org.junit.Assert.assertEquals;

import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaSourcesTest {
  @Test
  public void readsAtOffsetsClampedToTheEnd() {
    StreamDataSource source = new StreamDataSource(new MediaReader.SeekableStream("0123456789".getBytes()));
    byte[] buf = new byte[8];
    // Reads 3 bytes from offset 2 of "0123456789", which gives "234".
    assertEquals(3, source.readAt(2, buf, 0, 3));
    assertEquals("234", new String(buf, 0, 3));
    // Asking for 8 bytes at offset 8 of a 10-byte stream returns only the 2 bytes left. An offset
    // past the end returns -1.
    assertEquals(2, source.readAt(8, buf, 0, 8));
    assertEquals("89", new String(buf, 0, 2));
    assertEquals(-1, source.readAt(20, buf, 0, 1));
  }

  @Test
  public void buildsStaticLayout() {
    // Expected to give one line ending at offset 7, that is "one two".
    StaticLayout.Builder builder = LayoutBuilders.obtainBuilder("one two three", 7, new TextPaint(), 500);
    LayoutBuilders.applyMaxLines(builder, 1);
    LayoutBuilders.applyTextDirection(builder, TextDirectionHeuristics.LTR);
    StaticLayout layout = builder.build();
    assertEquals(1, layout.getLineCount());
    assertEquals(7, layout.getLineEnd(0));
  }
}
