// Stand-in for the shrinker's enum helper (its library is not served): an enum number (1-based) to its ordinal.
package app.util;

public final class EnumOrdinals {
    public static int ordinalOf(int number) {
        return number - 1;
    }
}
