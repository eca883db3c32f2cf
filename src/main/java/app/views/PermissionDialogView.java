package app.views;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;

import app.callback.ViewClickListener;

import com.app.protector.locker.pro.R;

/**
 * Asks Xiaomi users to allow the app's other permissions; its button opens the MIUI permission
 * editor (ViewClickListener action 6), which closes this dialog.
 */
public final class PermissionDialogView extends Dialog {

    public final Context context;

    public PermissionDialogView(Context context) {
        super(context);
        this.context = context;
        setTitle(R.string.other_permissions_message);
        Button button = new Button(context);
        button.setText(R.string.open_settings);
        button.setOnClickListener(new ViewClickListener(this, 6));
        // The bare button is the whole content view, and the title carries the message.
        setContentView(button);
    }

    /**
     * This is public so the click listener can dismiss the dialog after opening the permission
     * editor.
     */
    public void close() {
        dismiss();
    }
}
