package app.events;

import com.google.android.gms.internal.measurement.qb;

import java.util.List;

public final class FeatureFlagSupplierB implements FlagSupplier {
    public static final FeatureFlagSupplierB INSTANCE = new FeatureFlagSupplierB();

    @Override
    public final Object get() {
        // Touches the flag list before reading the value.
        List flags = FlagDefinitions.FLAGS;
        return qb.j.i.a().a();
    }
}
