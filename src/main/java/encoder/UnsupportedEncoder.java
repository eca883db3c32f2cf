/*
 * Rejects any object it is given with an EncodingException naming the object's canonical class
 * name, so reaching this encoder ends the encoding with an error.
 */
package encoder;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class UnsupportedEncoder implements ObjectEncoder<Object> {
    @Override
    public final void encode(Object o, ObjectEncoderContext objectEncoderContext) {
        throw new EncodingException("Couldn't find encoder for type " + o.getClass().getCanonicalName());
    }
}
