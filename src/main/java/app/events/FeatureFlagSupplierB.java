package app.events;

import measurement.FeatureFlagB;

import java.util.List;

public final class FeatureFlagSupplierB implements FlagSupplier {
    public static final FeatureFlagSupplierB INSTANCE = new FeatureFlagSupplierB();

    @Override
    public final Object get() {
        // Touches the flag list before reading the value.
        List flags = FlagDefinitions.FLAGS;
        return FeatureFlagB.INSTANCE.supplier.get().getValue();
    }
}
