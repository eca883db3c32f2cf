// Stands in for Material's TextInputLayout dropdown-menu end icon (kept private by the library).
package textfield;

import android.widget.AutoCompleteTextView;

public final class DropdownDelegate {
    public AutoCompleteTextView editText;

    public void toggleDropdown() {
        if (editText == null) {
            return;
        }
        if (editText.isPopupShowing()) {
            editText.dismissDropDown();
        } else {
            editText.showDropDown();
        }
    }
}
