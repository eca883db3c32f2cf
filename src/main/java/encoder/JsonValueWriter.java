/*
 * Implements both encoder contexts on top of Android's JsonWriter, streaming JSON text to the
 * given Writer. Named adds write a field name and then pass the value to writeValue, which picks a
 * form by type. Nulls and numbers are written directly, byte arrays as Base64, other arrays and
 * collections as JSON arrays, and string-keyed maps as objects. Anything else tries a registered
 * object encoder, then a registered value encoder, then the enum name, then the fallback encoder.
 * Encoders call back into this same instance, so nesting is handled by recursion, and nested()
 * throws.
 */
package encoder;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

public final class JsonValueWriter implements ObjectEncoderContext, ValueEncoderContext {
    public final JsonWriter writer;
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;
    public final boolean ignoreNullValues;
    public boolean active = true;

    @Override
    public final JsonValueWriter add(FieldDescriptor field, int value)
            throws IOException {
        // The name and value are written as a pair, which JsonWriter accepts only while an object
        // is open.
        String fieldName = field.getName();
        ensureActive();
        this.writer.name(fieldName);
        ensureActive();
        this.writer.value(value);
        return this;
    }

    @Override
    public final JsonValueWriter add(FieldDescriptor field, long value) throws IOException {
        String fieldName = field.getName();
        ensureActive();
        this.writer.name(fieldName);
        ensureActive();
        this.writer.value(value);
        return this;
    }

    @Override
    public final JsonValueWriter add(FieldDescriptor field, boolean value)
            throws IOException {
        String fieldName = field.getName();
        ensureActive();
        this.writer.name(fieldName);
        ensureActive();
        this.writer.value(value);
        return this;
    }

    @Override
    public final JsonValueWriter add(FieldDescriptor field, Object value)
            throws IOException {
        // Object values go through writeNamedValue so the null-skipping rule applies; the int,
        // long and boolean overloads above always write the name because a primitive cannot be
        // null.
        return writeNamedValue(value, field.getName());
    }

    public final JsonValueWriter writeValue(Object value) throws IOException {
        // null is tested first because every later branch calls a method on the value.
        if (value == null) {
            this.writer.nullValue();
            return this;
        } else if (value instanceof Number) {
            this.writer.value((Number) value);
            return this;
        } else if (value.getClass().isArray()) {
            int i;
            int length;
            if (value instanceof byte[]) {
                byte[] bytes = (byte[]) value;
                ensureActive();
                // Flag 2 writes the Base64 text without line breaks
                this.writer.value(Base64.encodeToString(bytes, 2));
                return this;
            }
           this.writer.beginArray();
            int length2;
            // Primitive arrays are written element by element; Number[] and other object arrays
            // recurse through writeValue, so nulls and nested types are handled per element.
            if (value instanceof int[]) {
                for (int element : (int[]) value) {
                    this.writer.value(element);
                }
            } else if (value instanceof long[]) {
                long[] longs = (long[]) value;
                length2 = longs.length;
                for (i = 0; i < length2; i++) {
                    long element = longs[i];
                    ensureActive();
                    this.writer.value(element);
                }
            } else if (value instanceof double[]) {
                for (double element : (double[]) value) {
                    this.writer.value(element);
                }
            } else if (value instanceof boolean[]) {
                for (boolean element : (boolean[]) value) {
                    this.writer.value(element);
                }
            } else if (value instanceof Number[]) {
                for (Number element : (Number[]) value) {
                    writeValue(element);
                }
            } else {
                length = ((Object[]) value).length;
                for (i = 0; i < length; i++) {
                    writeValue(((Object[]) value)[i]);
                }
            }
           this.writer.endArray();
            return this;
        } else if (value instanceof Collection) {
            this.writer.beginArray();
            for (Object element : (Collection) value) {
                writeValue(element);
            }
           this.writer.endArray();
            return this;
        } else if (value instanceof Map) {
            this.writer.beginObject();
            // Map keys must be Strings; a key of any other class fails the cast and is reported as
            // an EncodingException naming the key and its class.
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) value).entrySet()) {
                Object key = entry.getKey();
                try {
                    writeNamedValue(entry.getValue(), (String) key);
                }catch (ClassCastException e) {
                    throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", new Object[]{key, key.getClass()}), e);
                }
            }
           this.writer.endObject();
            return this;
        } else {
            // The lookup is by exact runtime class, so a subclass of a registered type is not
            // matched and falls through to the later branches.
            ObjectEncoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(value.getClass());
            if (objectEncoder != null) {
               this.writer.beginObject();
                objectEncoder.encode(value, this);
                this.writer.endObject();
                return this;
            }
            ValueEncoder valueEncoder = (ValueEncoder) this.valueEncoders.get(value.getClass());
            if (valueEncoder != null) {
                valueEncoder.encode(value, this);
                return this;
            } else if (value instanceof Enum) {
                String name = ((Enum) value).name();
                ensureActive();
               this.writer.value(name);
                return this;
            } else {
                // The fallback writes the body inside the braces opened here, just as a registered
                // object encoder would.
                this.writer.beginObject();
                this.fallbackEncoder.encode(value, this);
               this.writer.endObject();
                return this;
            }
        }
    }

    // When null values are ignored, neither the name nor the value is written for a null value
    public final JsonValueWriter writeNamedValue(Object value, String name) throws IOException {
        // Without ignoreNullValues, a null writes the name followed by JSON null, e.g. {"a":null}.
        // With it, a null produces nothing at all. A non-null value is written the same way in
        // both modes.
        if (!this.ignoreNullValues) {
            ensureActive();
           this.writer.name(name);
            if (value == null) {
               this.writer.nullValue();
                return this;
            }
            return writeValue(value);
        } else if (value == null) {
            return this;
        } else {
            ensureActive();
           this.writer.name(name);
            return writeValue(value);
        }
    }

    /**
     * The encoder maps are kept by reference, so later changes to them are seen by this writer.
     */
    public JsonValueWriter(Writer writer, HashMap objectEncoders, HashMap valueEncoders, UnsupportedEncoder fallbackEncoder, boolean ignoreNullValues) {
        // Nothing in this class flushes or closes the JsonWriter, so finishing the output is left
        // to the owner of the Writer.
        this.writer = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    @Override
    public final JsonValueWriter add(String value) throws IOException {
        ensureActive();
       this.writer.value(value);
        return this;
    }

    @Override
    public final JsonValueWriter add(boolean value) throws IOException {
        ensureActive();
       this.writer.value(value);
        return this;
    }

    /**
     * The boxed overloads route through writeNamedValue, and boxed numbers reach the Number
     * branch, so a double 1.5 is written as 1.5.
     */
    @Override public final JsonValueWriter add(String name, Object value) throws IOException { return writeNamedValue(value, name); }
    @Override public final JsonValueWriter add(String name, double value) throws IOException { return writeNamedValue(value, name); }
    @Override public final JsonValueWriter add(String name, int value) throws IOException { return writeNamedValue(value, name); }
    @Override public final JsonValueWriter add(String name, long value) throws IOException { return writeNamedValue(value, name); }
    @Override public final JsonValueWriter add(String name, boolean value) throws IOException { return writeNamedValue(value, name); }
    @Override public final JsonValueWriter add(FieldDescriptor field, float value) throws IOException { return writeNamedValue(value, field.getName()); }
    @Override public final JsonValueWriter add(FieldDescriptor field, double value) throws IOException { return writeNamedValue(value, field.getName()); }
    /**
     * Unnamed primitives are boxed and take the Number branch of writeValue; a byte array takes
     * the Base64 branch.
     */
    @Override public final JsonValueWriter add(float value) throws IOException { return writeValue(value); }
    @Override public final JsonValueWriter add(double value) throws IOException { return writeValue(value); }
    @Override public final JsonValueWriter add(int value) throws IOException { return writeValue(value); }
    @Override public final JsonValueWriter add(long value) throws IOException { return writeValue(value); }
    @Override public final JsonValueWriter add(byte[] value) throws IOException { return writeValue(value); }

    // Writes the value's fields into the object being written, without an object of its own
    @Override
    public final JsonValueWriter inline(Object value) throws IOException {
        // Unlike writeValue, this opens no braces and skips value encoders and enums: only a
        // registered object encoder or the fallback writes, straight into the object already open.
        ObjectEncoder objectEncoder = this.objectEncoders.get(value.getClass());
        (objectEncoder != null ? objectEncoder : this.fallbackEncoder).encode(value, this);
        return this;
    }

    /**
     * Nested contexts are refused, so encoders write nested values by adding an object, which
     * recurses in this same context.
     */
    @Override public final ObjectEncoderContext nested(String name) { throw new EncodingException("Nested contexts are not supported"); }
    @Override public final ObjectEncoderContext nested(FieldDescriptor field) { return nested(field.getName()); }

    /**
     * Throws IllegalStateException once active is false; most name and value writes in this class
     * call it first.
     */
    public final void ensureActive() {
        if (!this.active) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
