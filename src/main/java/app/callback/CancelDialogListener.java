/*
 * Dialog button handler that cancels the dialog when built with action 0 and does nothing for any
 * other action value.
 */
package app.callback;

import android.content.DialogInterface;


public final class CancelDialogListener implements DialogInterface.OnClickListener {

    public final int action;

    public CancelDialogListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        switch (action) {
            case 0:

                // Cancel, unlike dismiss, also fires any cancel listener set on the dialog.
                dialog.cancel();
                break;

            default:
                break;
        }
    }

}
