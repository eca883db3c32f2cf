package app.events;

import measurement.FeatureFlagA;

import java.util.List;

public final class FeatureFlagSupplierA implements FlagSupplier {
    public static final FeatureFlagSupplierA INSTANCE = new FeatureFlagSupplierA();

    @Override
    public final Object get() {
        // Touches the flag list before reading the value.
        List flags = FlagDefinitions.FLAGS;
        return FeatureFlagA.INSTANCE.flags().getValue();
    }
}
