// Stands in for the colour picker library's (not served here) positive-button handler: hands the
// picker's selected colour to the listener.
package colordialog;

import android.content.DialogInterface;

public final class ColorPickClickListener implements DialogInterface.OnClickListener {
    private final ColorPickerDialogBuilder pickerBuilder;
    private final ColorPickListener listener;

    public ColorPickClickListener(ColorPickerDialogBuilder pickerBuilder, ColorPickListener listener) {
        this.pickerBuilder = pickerBuilder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.onColorPicked(pickerBuilder.colorPickerView.getSelectedColor());
    }
}
