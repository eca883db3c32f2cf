/*
 * Shared FlagSupplier whose get fetches FeatureFlagB's holder from its supplier and returns that
 * holder's value on every call.
 */
package app.events;

import measurement.FeatureFlagB;

public final class FeatureFlagSupplierB implements FlagSupplier {
    public static final FeatureFlagSupplierB INSTANCE = new FeatureFlagSupplierB();

    @Override
    public final Object get() {
        return FeatureFlagB.INSTANCE.supplier.get().getValue();
    }
}
