// Stands in for Material's TextInputLayout clear-text end icon (kept private by the library).
package textfield;

import android.view.View;
import android.widget.EditText;

public final class ClearTextDelegate {
    public EditText editText;
    public View icon;

    /** The clear icon shows only while the field has text. */
    public void refreshIconState() {
        if (icon != null && editText != null) {
            // Visibility follows text alone here; Material also requires focus.
            icon.setVisibility(editText.getText().length() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
