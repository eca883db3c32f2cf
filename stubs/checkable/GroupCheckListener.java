// Stands in for Material's chip-group check listener (kept private by the library).
package checkable;

import com.google.android.material.chip.Chip;

public final class GroupCheckListener implements CheckableItem.CheckListener<Chip> {
    public final CheckGroup group;

    public GroupCheckListener(CheckGroup group) {
        this.group = group;
    }
}
