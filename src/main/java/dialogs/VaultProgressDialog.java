package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.app.protector.locker.pro.R;

/** The vault import's progress dialog: a message and an "n/N" counter. */
public final class VaultProgressDialog extends Dialog {

    public final TextView messageText, counterText;

    public VaultProgressDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_vault_progress);
        // The views are looked up only after setContentView; before that, findViewById would
        // return null.
        messageText = findViewById(R.id.vaultProgressMessage);
        counterText = findViewById(R.id.vaultProgressCounter);
    }
}
