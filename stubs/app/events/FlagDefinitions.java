// Stand-in for Google Analytics measurement (not served): the list of defined feature flags.
package app.events;

import java.util.Arrays;
import java.util.List;

public final class FlagDefinitions {
    public static final List<FlagSupplier> FLAGS = Arrays.asList(FeatureFlagSupplierA.INSTANCE, FeatureFlagSupplierB.INSTANCE);
}
