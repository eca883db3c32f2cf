// Stands in for Material's CheckableGroup (kept private by the library): the checked chips of a group.
package checkable;

import com.google.android.material.chip.Chip;

import java.util.LinkedHashSet;
import java.util.Set;

public final class CheckGroup {
    public final Set<Chip> checked = new LinkedHashSet<>();
    public boolean selectionRequired;
    public Runnable onChanged;

    /** Returns whether the chip was newly checked. */
    public boolean check(Chip chip) {
        return checked.add(chip);
    }

    /** Refuses to uncheck the last checked chip when a selection is required. */
    public boolean uncheck(Chip chip, boolean selectionRequired) {
        if (selectionRequired && checked.size() == 1 && checked.contains(chip)) {
            chip.setChecked(true);
            return false;
        }
        return checked.remove(chip);
    }

    public void notifyChanged() {
        if (onChanged != null) {
            onChanged.run();
        }
    }
}
