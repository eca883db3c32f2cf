// Stands in for the colour picker library's (not served here) listener told of each colour change.
package colorpicker;

public interface OnColorChangedListener {
    void onColorChanged();
}
