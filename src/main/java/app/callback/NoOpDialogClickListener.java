/*
 * Dialog button handler that does nothing, so pressing the button only closes the dialog.
 */
package app.callback;

import android.content.DialogInterface;


public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
