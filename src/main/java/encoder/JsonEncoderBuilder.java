/*
 * Holds the encoder tables that a JSON writer looks up by class: one map of object encoders and
 * one of value encoders, seeded with value encoders for String, Boolean and Date. Registering an
 * object encoder for a class removes any value encoder for it, and the constructor's removals keep
 * the reverse true, so through these methods a class sits in at most one table. defaultEncoder is
 * the shared UnsupportedEncoder, which throws for any type.
 */
package encoder;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

public final class JsonEncoderBuilder {
    public static final UnsupportedEncoder unsupportedEncoder = new UnsupportedEncoder();
    public static final StringEncoder stringEncoder = new StringEncoder();
    public static final BooleanEncoder booleanEncoder = new BooleanEncoder();
    public static final DateEncoder dateEncoder = new DateEncoder();

    public final HashMap objectEncoders = new HashMap();
    public final HashMap valueEncoders = new HashMap();

    public final UnsupportedEncoder defaultEncoder = JsonEncoderBuilder.unsupportedEncoder;

    public boolean ignoreNullValues = false;

    public JsonEncoderBuilder() {
        this.valueEncoders.put(String.class, JsonEncoderBuilder.stringEncoder);
        this.objectEncoders.remove(String.class);
        this.valueEncoders.put(Boolean.class, JsonEncoderBuilder.booleanEncoder);
        this.objectEncoders.remove(Boolean.class);
        this.valueEncoders.put(Date.class, JsonEncoderBuilder.dateEncoder);
        this.objectEncoders.remove(Date.class);
    }

    /**
     * Returns this so that several registrations can be chained.
     */
    public final JsonEncoderBuilder registerEncoder(Class<?> cls, ObjectEncoder objectEncoder) {
        this.objectEncoders.put(cls, objectEncoder);
        this.valueEncoders.remove(cls);
        return this;
    }

    public static final class DateEncoder implements ValueEncoder<Date> {
        /**
         * The Z after the milliseconds is a literal, and the UTC zone set below makes it accurate,
         * e.g. epoch 0 is written as 1970-01-01T00:00:00.000Z.
         */
        public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

        static {
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public final void encode(Date date, ValueEncoderContext valueWriter) throws IOException {
            valueWriter.add(dateFormat.format(date));
        }
    }
}
