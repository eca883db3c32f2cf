package app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import measurement.NumberFilter;
import measurement.StringFilter;

import java.math.BigDecimal;

import org.junit.Test;

public class AudienceFilterTest {
    /**
     * Results are Boolean, not boolean: null is a third outcome, kept apart from false. Extra
     * arguments fill expressionList.
     */
    private static Boolean str(String value, int type, String expression, boolean caseSensitive, String... list) {
        StringFilter filter = new StringFilter();
        filter.matchType = type;
        filter.expression = expression;
        filter.caseSensitive = caseSensitive;
        filter.expressionList.addAll(java.util.Arrays.asList(list));
        return AudienceFilter.evaluateStringFilter(value, filter, null);
    }

    /**
     * Numbers go in as strings; epsilon is passed through as the comparison tolerance.
     */
    private static Boolean num(String number, int type, String value, String min, String max, double epsilon) {
        NumberFilter filter = new NumberFilter();
        filter.comparisonType = type;
        filter.comparisonValue = value;
        filter.minValue = min;
        filter.maxValue = max;
        return AudienceFilter.evaluateNumericFilter(new BigDecimal(number), filter, epsilon);
    }

    @Test
    public void stringFilters() {
        // caseSensitive false lets the leading "A" match the pattern's "a"; true makes the same
        // input fail.
        assertEquals(true, str("Abc12", 2, "a[a-z]+\\d+", false));
        assertEquals(false, str("Abc12", 2, "a[a-z]+\\d+", true));
        assertEquals(true, str("Locker", 3, "loc", false));
        assertEquals(false, str("Locker", 3, "loc", true));
        assertEquals(true, str("Locker", 4, "KER", false));
        assertEquals(true, str("Locker", 5, "cke", false));
        assertEquals(false, str("Locker", 6, "locker", true));
        assertEquals(true, str("b", 7, null, false, "A", "B"));
        assertEquals(false, str("b", 7, null, true, "A", "B"));
        // An empty list, match type 1 and a null value each give null rather than false.
        assertNull(str("b", 7, null, false));
        assertNull(str("b", 1, "b", false));
        assertNull(str(null, 6, "b", false));
    }

    @Test
    public void numericFilters() {
        assertEquals(true, num("4", 2, "5", null, null, 0));
        assertEquals(false, num("5", 3, "5", null, null, 0));
        // "5.0" must equal "5", although BigDecimal.equals would tell them apart by scale.
        assertEquals(true, num("5.0", 4, "5", null, null, 0));
        assertEquals(true, num("10.9", 4, "10", null, null, 0.5));
        assertEquals(false, num("11", 4, "10", null, null, 0.5));
        // The range includes its lower bound: 7 matches 7..9, and 9.1 falls outside.
        assertEquals(true, num("7", 5, null, "7", "9", 0));
        assertEquals(false, num("9.1", 5, null, "7", "9", 0));
        // A missing bound, or a comparison value that does not parse such as "x7", gives null
        // instead of throwing.
        assertNull(num("7", 5, null, "7", null, 0));
        assertNull(num("7", 2, "x7", null, null, 0));
    }
}
