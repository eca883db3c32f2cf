// Stand-in for Google Analytics measurement's flag holder (not served): INSTANCE.flags() gives the flag set,
// getValue() its value.
package measurement;

public final class FeatureFlagA {
    public static final FeatureFlagA INSTANCE = new FeatureFlagA();
    public Object value = Boolean.FALSE;

    public FeatureFlagA flags() {
        return this;
    }

    public Object getValue() {
        return value;
    }
}
