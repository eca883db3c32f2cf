// Stands in for Material's checkable-item listener type (kept private by the library).
package checkable;

public final class CheckableItem {
    /** Told when a checkable item's state changes; GroupCheckListener is the kind a chip group sets. */
    public interface CheckListener<T> {
    }
}
