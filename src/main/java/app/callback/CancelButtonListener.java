/*
 * Dialog button handler that cancels its dialog; cancel(), unlike dismiss(), also fires the
 * dialog's cancel listener.
 */
package app.callback;

import android.content.DialogInterface;

public final class CancelButtonListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
