package encoder;

import static org.junit.Assert.assertEquals;

import java.io.StringWriter;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonValueWriterTest {
    @Test
    public void encodesNestedValuesQuotedStringsAndDates() throws Exception {
        JsonEncoderBuilder builder = new JsonEncoderBuilder();
        // LinkedHashMap keeps insertion order, so the expected string's key order is fixed.
        Map<String, Object> value = new LinkedHashMap<>();
        value.put("name", "say \"hi\"");
        // Date(1000) is 1 s after the epoch. It is written as ISO 8601 in UTC with milliseconds:
        // 1970-01-01T00:00:01.000Z.
        value.put("when", new Date(1000L));
        // The nested null inside the list must still be written as null.
        value.put("inner", Collections.singletonMap("list", Arrays.asList(1, true, null)));
        StringWriter out = new StringWriter();
        new JsonValueWriter(out, builder.objectEncoders, builder.valueEncoders, builder.defaultEncoder,
                builder.ignoreNullValues).writeValue(value);
        assertEquals("{\"name\":\"say \\\"hi\\\"\",\"when\":\"1970-01-01T00:00:01.000Z\","
                + "\"inner\":{\"list\":[1,true,null]}}", out.toString());
    }
}
