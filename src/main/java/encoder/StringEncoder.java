package encoder;

import java.io.IOException;

import encoding.ValueEncoder;
import encoding.ValueWriter;

public final class StringEncoder implements ValueEncoder {
    @Override
    public final void encode(Object o, ValueWriter valueWriter) throws IOException {
        valueWriter.writeString((String) o);
    }
}
