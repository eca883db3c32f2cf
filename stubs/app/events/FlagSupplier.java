// Stand-in for Google Analytics measurement (not served): a feature flag's value supplier.
package app.events;

public interface FlagSupplier {
    Object get();
}
