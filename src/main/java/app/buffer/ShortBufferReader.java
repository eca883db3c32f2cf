/*
 * Reads shorts from a ByteBuffer at base plus n, returning 0 once n reaches limit; construction
 * also creates the shared BufferDefaults if it is absent.
 */
package app.buffer;

import java.nio.ByteBuffer;

public class ShortBufferReader {
    public int offset;
    public ByteBuffer buffer;
    public int base;
    public int limit;

    public ShortBufferReader() {
        if (BufferDefaults.instance == null) {
            BufferDefaults.instance = new BufferDefaults();
        }
    }

    public final int readShort(int n) {
        return n < limit ? this.buffer.getShort(this.base + n) : 0;
    }
}
