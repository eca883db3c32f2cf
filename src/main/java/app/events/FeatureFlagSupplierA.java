/*
 * Shared FlagSupplier whose get reads FeatureFlagA's current flag value on every call, caching
 * nothing.
 */
package app.events;

import measurement.FeatureFlagA;

public final class FeatureFlagSupplierA implements FlagSupplier {
    public static final FeatureFlagSupplierA INSTANCE = new FeatureFlagSupplierA();

    @Override
    public final Object get() {
        return FeatureFlagA.INSTANCE.flags().getValue();
    }
}
