// Stand-in for Google Analytics measurement's flag holder (not served): INSTANCE.supplier.get() gives the flag
// set, getValue() its value.
package measurement;

public final class FeatureFlagB {
    public static final FeatureFlagB INSTANCE = new FeatureFlagB();
    public final Supplier supplier = new Supplier();
    public Object value = Boolean.FALSE;

    public Object getValue() {
        return value;
    }

    public static final class Supplier {
        public FeatureFlagB get() {
            return INSTANCE;
        }
    }
}
