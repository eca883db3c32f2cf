package app.callback;

import colorpicker.OnColorChangedListener;
import com.app.protector.locker.pro.activities.ThemeSettingsActivity;

/**
 * Color listener that ignores every change; the value is only read when Done is pressed.
 */
public final class EmptyColorPickListener implements OnColorChangedListener {
    @Override
    public final void onColorChanged() {
        int i = ThemeSettingsActivity.DEFAULT_ID;
    }
}
