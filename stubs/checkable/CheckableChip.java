// Stands in for Material's Chip internals (its group and internal check listeners are private there).
package checkable;

import android.content.Context;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public class CheckableChip extends Chip {
    public CheckableItem.CheckListener<Chip> groupListener;
    public CompoundButton.OnCheckedChangeListener checkedListener;

    public CheckableChip(Context context) {
        super(context);
    }
}
