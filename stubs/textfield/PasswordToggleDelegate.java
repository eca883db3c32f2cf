// Stands in for Material's TextInputLayout password-toggle end icon (kept private by the library).
package textfield;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

public final class PasswordToggleDelegate {
    public EditText editText;
    public View icon;

    /** The icon is checked (activated) while the password is shown as plain text. */
    public void refreshIconState() {
        if (icon != null && editText != null) {
            // This stub sets activated, where Material sets the icon's checked state.
            icon.setActivated(!(editText.getTransformationMethod() instanceof PasswordTransformationMethod));
        }
    }
}
