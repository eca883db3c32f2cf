/*
 * Evaluates audience filter rules against event or property values, returning TRUE or FALSE for a
 * decided match and null when the filter is incomplete, unsupported or malformed.
 * evaluateStringFilter and evaluateNumericFilter first check the filter's type and operands, then
 * switch on the ordinal that EnumOrdinals.ordinalOf gives for that type. negate applies a filter's
 * negation while keeping null as undecided. Subclasses supply validity, negation and filter type;
 * the public start and end fields carry no logic here.
 */
package app.events;

import app.transfer.StringConstants;
import app.util.EnumOrdinals;

import measurement.NumberFilter;
import measurement.StringFilter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public abstract class AudienceFilter {
    public final int count;
    public final String name;
    public Boolean startBoolean;
    public Boolean endBoolean;
    public Long startLong;
    public Long endLong;

    public AudienceFilter(String name, int count) {
        this.name = name;
        this.count = count;
    }

    /**
     * Null passes through; otherwise the value is XORed with negated, so negate(TRUE, true) is
     * FALSE and negate(FALSE, true) is TRUE.
     */
    public static Boolean negate(Boolean value, boolean negated) {
        if (value == null) return null;
        return value != negated;
    }

    /**
     * filter must be non-null, while value may be null; null comes back whenever the value or any
     * operand that the match type needs is missing.
     */
    public static Boolean evaluateStringFilter(String value, StringFilter filter, EventLogger logger) {
        StringConstants.checkNotNull(filter);
        if (value == null) return null;
        // Type 1 is rejected up front, as is a filter whose hasMatchType() is false.
        if (!filter.hasMatchType() || filter.getMatchType() == 1) return null;
        if (filter.getMatchType() == 7) {
            if (filter.getExpressionListCount() == 0) return null;
        } else if (!filter.hasExpression()) {
            return null;
        }
        int filterType = filter.getMatchType();
        boolean caseSensitive = filter.isCaseSensitive();
        // Case-insensitive filters upper-case the expression here and the value below with
        // Locale.ENGLISH, so both sides compare in one case; types 2 and 7 keep the raw
        // expression. Example: expression "abc" and value "xAbCy" become "ABC" and "XABCY", and a
        // contains test on them yields true.
        String lookupValue = (caseSensitive || filterType == 2 || filterType == 7)
                ? filter.getExpression()
                : filter.getExpression().toUpperCase(Locale.ENGLISH);
        // The list is upper-cased only for case-insensitive filters, matching the value
        // upper-casing below, so list entry "abc" matches value "aBc".
        List<String> inList = (filter.getExpressionListCount() == 0) ? null
                : (caseSensitive ? filter.getExpressionList()
                : upperCaseList(filter.getExpressionList()));
        String regex = (filterType == 2) ? lookupValue : null;
        boolean inListEmpty = filterType == 7
                && (inList == null || inList.size() == 0);
        if (inListEmpty
                || !(filterType == 7 ? inList != null : lookupValue != null)) {
            return null;
        }
        // Type 2 keeps the raw value because its case handling comes from the regex flags instead.
        if (!(caseSensitive || filterType == 2)) {
            value = value.toUpperCase(Locale.ENGLISH);
        }
        // Branches on the ordinal from EnumOrdinals.ordinalOf, not on the raw match type number.
        switch (EnumOrdinals.ordinalOf(filterType)) {
            case 1:
                if (regex == null) return null;
                // matches() needs the whole value to fit the pattern, not just a substring; an
                // invalid pattern is logged and yields null instead of throwing.
                try {
                    // 66 = CASE_INSENSITIVE | UNICODE_CASE
                    return Pattern.compile(regex, caseSensitive ? 0 : 66).matcher(value).matches();
                } catch (PatternSyntaxException e) {
                    logger.warningChannel.logWith(regex, "Invalid regular expression in REGEXP audience filter. expression");
                    return null;
                }
            case 2:
                return value.startsWith(lookupValue);
            case 3:
                return value.endsWith(lookupValue);
            case 4:
                return value.contains(lookupValue);
            case 5:
                return value.equals(lookupValue);
            case 6:
                if (inList == null) return null;
                return inList.contains(value);
            default:
                return null;
        }
    }

    /**
     * number must be non-null once a comparison branch is reached; null comes back when the type
     * or its operands are missing, non-numeric or unparsable.
     */
    public static Boolean evaluateNumericFilter(BigDecimal number, NumberFilter filter, double epsilon) {
        BigDecimal high;
        BigDecimal low;
        BigDecimal singleValue;
        StringConstants.checkNotNull(filter);
        if (!filter.hasComparisonType() || filter.getComparisonType() == 1) return null;
        // Type 5 is the range form and needs both min and max; every other type needs a single
        // comparison value.
        if (filter.getComparisonType() == 5) {
            if (!filter.hasMinValue() || !filter.hasMaxValue()) return null;
        } else if (!filter.hasComparisonValue()) {
            return null;
        }
        int filterType = filter.getComparisonType();
        if (filter.getComparisonType() == 5) {
            // Strings are screened with NumberChecks.isNumeric and are still guarded against
            // NumberFormatException from the BigDecimal constructor.
            if (!NumberChecks.isNumeric(filter.getMinValue())
                    || !NumberChecks.isNumeric(filter.getMaxValue())) return null;
            try {
                low = new BigDecimal(filter.getMinValue());
                high = new BigDecimal(filter.getMaxValue());
                singleValue = null;
            } catch (NumberFormatException e) {
                return null;
            }
        } else {
            if (!NumberChecks.isNumeric(filter.getComparisonValue())) return null;
            try {
                singleValue = new BigDecimal(filter.getComparisonValue());
                low = null;
                high = null;
            } catch (NumberFormatException e) {
                return null;
            }
        }
        if (filterType == 5) {
            if (low == null) return null;
        } else if (singleValue == null) return null;
        switch (EnumOrdinals.ordinalOf(filterType)) {
            case 1:
                if (singleValue == null) return null;
                return number.compareTo(singleValue) < 0;
            case 2:
                if (singleValue == null) return null;
                return number.compareTo(singleValue) > 0;
            case 3:
                if (singleValue == null) return null;
                // A nonzero epsilon turns equality into an open window of two epsilons on each
                // side: comparison value 10 with epsilon 0.5 accepts 9.5 and 10.9 but not 9 or 11.
                // new BigDecimal(double) uses the exact binary value of epsilon.
                if (epsilon != 0.0d) {
                    return number.compareTo(singleValue.subtract(new BigDecimal(epsilon).multiply(new BigDecimal(2)))) > 0
                            && number.compareTo(singleValue.add(new BigDecimal(epsilon).multiply(new BigDecimal(2)))) < 0;
                }
                // compareTo ignores scale, so 2.0 equals 2.00 here.
                return number.compareTo(singleValue) == 0;
            case 4:
                if (low == null) return null;
                // Both ends are inclusive: min 1 and max 5 accept 1 and 5.
                return number.compareTo(low) >= 0
                        && number.compareTo(high) <= 0;
            default:
                return null;
        }
    }

    /**
     * Locale.ENGLISH keeps the upper-casing the same whatever the device locale; the copy that
     * comes back is unmodifiable.
     */
    private static List<String> upperCaseList(List<String> values) {
        ArrayList<String> upper = new ArrayList<>(values.size());
        Iterator<String> iterator = values.iterator();
        while (iterator.hasNext()) {
            upper.add(iterator.next().toUpperCase(Locale.ENGLISH));
        }
        return Collections.unmodifiableList(upper);
    }

    public abstract boolean isValid();

    public abstract boolean isNegated();

    public abstract int getFilterType();
}
