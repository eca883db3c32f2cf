// Stand-in for Google Analytics measurement (not served): the check that a filter bound is a plain decimal number.
package app.events;

public final class NumberChecks {
    public static boolean isNumeric(String value) {
        return value != null && value.matches("[+-]?(\\d+\\.?\\d*|\\.\\d+)");
    }
}
