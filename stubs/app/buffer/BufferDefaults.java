// Stand-in for the FlatBuffers default UTF-8 codec holder that table readers set up once.
package app.buffer;

public final class BufferDefaults {
    public static BufferDefaults instance;
}
