/*
 * Writes a value as a JSON boolean by casting it to Boolean, so any other type throws
 * ClassCastException.
 */
package encoder;

import java.io.IOException;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

public final class BooleanEncoder implements ValueEncoder<Object> {
    @Override
    public final void encode(Object o, ValueEncoderContext valueWriter) throws IOException {
        valueWriter.add((Boolean) o);
    }
}
