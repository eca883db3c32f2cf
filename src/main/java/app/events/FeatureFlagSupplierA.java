package app.events;

import com.google.android.gms.internal.measurement.a9;

import java.util.List;

public final class FeatureFlagSupplierA implements FlagSupplier {
    public static final FeatureFlagSupplierA INSTANCE = new FeatureFlagSupplierA();

    @Override
    public final Object get() {
        // Touches the flag list before reading the value.
        List flags = FlagDefinitions.FLAGS;
        return a9.j.a().e();
    }
}
