/*
 * Color change listener with an empty callback, added to the theme color picker.
 */
package app.callback;

import colorpicker.OnColorChangedListener;

public final class EmptyColorPickListener implements OnColorChangedListener {
    @Override
    public final void onColorChanged() {
    }
}
