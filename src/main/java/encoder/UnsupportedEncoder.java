package encoder;

import encoding.EncodingException;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

public final class UnsupportedEncoder implements ObjectEncoder {
    @Override
    public final void encode(Object o, ObjectEncoderContext objectEncoderContext) {
        throw new EncodingException("Couldn't find encoder for type " + o.getClass().getCanonicalName());
    }
}
