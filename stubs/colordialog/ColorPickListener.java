// Stands in for the colour picker library's (not served here) listener told of the colour chosen
// with the dialog's positive button.
package colordialog;

public interface ColorPickListener {
    void onColorPicked(int color);
}
